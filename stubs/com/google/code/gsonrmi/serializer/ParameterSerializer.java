// Stand-in for gson-rmi (com.google.code.gsonrmi), which no registry serves: writes a Parameter as its value's JSON
// and reads one back keeping the JSON until the receiver asks for a type.
package com.google.code.gsonrmi.serializer;

import java.lang.reflect.Type;

import com.google.code.gsonrmi.Parameter;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class ParameterSerializer implements JsonSerializer<Parameter>, JsonDeserializer<Parameter> {

	public JsonElement serialize(Parameter src, Type typeOfSrc, JsonSerializationContext context) {
		Object value = src.getValue();
		return value instanceof JsonElement ? (JsonElement) value : context.serialize(value);
	}

	public Parameter deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		return new Parameter(json);
	}
}
