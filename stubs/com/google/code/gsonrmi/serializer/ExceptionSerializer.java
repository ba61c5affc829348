// Stand-in for gson-rmi (com.google.code.gsonrmi), which no registry serves: carries an exception over the wire
// as its class name and message, and rebuilds it on the other side (an Exception with both when the class is not at hand).
package com.google.code.gsonrmi.serializer;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class ExceptionSerializer implements JsonSerializer<Exception>, JsonDeserializer<Exception> {

	public JsonElement serialize(Exception src, Type typeOfSrc, JsonSerializationContext context) {
		JsonObject o = new JsonObject();
		o.addProperty("class", src.getClass().getName());
		o.addProperty("message", src.getMessage());
		return o;
	}

	public Exception deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		JsonObject o = json.getAsJsonObject();
		String name = o.get("class").getAsString();
		String message = o.has("message") && !o.get("message").isJsonNull() ? o.get("message").getAsString() : null;
		try {
			return (Exception) Class.forName(name).getConstructor(String.class).newInstance(message);
		} catch (ReflectiveOperationException | ClassCastException e) {
			return new Exception(name + ": " + message);
		}
	}
}
