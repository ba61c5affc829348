// Stand-in for gson-rmi (com.google.code.gsonrmi), which no registry serves: an argument or result of a remote call.
// Made on the calling side from a value, on the receiving side from its JSON, which is read as the type the receiver needs.
package com.google.code.gsonrmi;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class Parameter {
	private final Object value;

	public Parameter(Object value) {
		this.value = value;
	}

	public Object getValue(Type type, Gson gson) {
		return value instanceof JsonElement ? gson.fromJson((JsonElement) value, type) : value;
	}

	public Object getValue() {
		return value;
	}
}
