/*
 * A Gson TypeAdapterFactory. create first matches the raw class against a fixed list of dedicated
 * adapters, all sharing the static READER and WRITER. Otherwise it builds a reflective BeanAdapter
 * for a concrete class that has public toJson and fromJson methods with the FieldIdWriter and
 * FieldIdReader signatures. Returning null lets Gson try its other factories. BeanAdapter creates
 * an instance with the no-argument constructor and lets it fill itself from the reader.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import ro.ixsanix.utils.address.AddressEditPanelField;
import ro.ixsanix.utils.address.AddressEditPanelHeader;
import ro.ixsanix.utils.address.AddressFieldType;
import ro.ixsanix.utils.address.StructuredAddress;
import ro.prinezo.licensing.noarch.v2024.LicenseRequestType;

/**
 * Hands each class to its own JSON code: the adapter written for it, or else its
 * toJson(Gson, JsonWriter, FieldIdWriter) / fromJson(Gson, JsonReader, FieldIdReader).
 */
public final class FieldIdTypeAdapterFactory implements TypeAdapterFactory {

	/**
	 * READER and WRITER are shared by every adapter built here and by BeanAdapter, so all types
	 * map names through the same pair.
	 */
	static final FieldIdReader READER = new JsonFieldIndexAdapter();

	static final FieldIdWriter WRITER = new JsonFieldNameWriter();

	@Override
	public TypeAdapter create(Gson gson, TypeToken type) {
		Class raw = type.getRawType();
		// The == test matches only the exact class; a subclass of a listed type falls through to
		// the toJson and fromJson lookup.
		if (raw == StructuredAddress.class) return new StructuredAddressAdapter(gson, READER, WRITER);
		if (raw == AddressEditPanelField.class) return new AddressEditPanelFieldAdapter(gson, READER, WRITER);
		if (raw == AddressEditPanelHeader.class) return new AddressEditPanelHeaderAdapter(gson, READER, WRITER);
		if (raw == ExtendedRecord.class) return new FullRecordTypeAdapter(gson, READER, WRITER);
		if (raw == SimpleRecord.class) return new IndexedRecordTypeAdapter(gson, READER, WRITER);
		if (raw == LargeRecord.class) return new LargeRecordTypeAdapter(gson, READER, WRITER);
		if (raw == MapListRecord.class) return new MapListPairTypeAdapter(gson, READER, WRITER);
		if (raw == IntegerPair.class) return new IntegerPairTypeAdapter(gson, READER, WRITER);
		// From here on, the adapters are built without the Gson instance.
		if (raw == AddressFieldType.class) return new AddressFieldTypeAdapter(READER, WRITER);
		if (raw == ConfigParam.class) return new ConfigParamTypeAdapter(READER, WRITER);
		if (raw == LicenseRequestType.class) return new LicenseRequestTypeAdapter(READER, WRITER);
		if (raw == CountryCode.class) return new CodeEnumTypeAdapter(READER, WRITER);
		if (raw == ModifierKind.class) return new ModifierEnumTypeAdapter(READER, WRITER);
		// Abstract classes and interfaces can't be created by BeanAdapter.read, so other factories
		// handle them.
		if (Modifier.isAbstract(raw.getModifiers())) {
			return null;
		}
		try {
			// getMethod finds only public methods, inherited ones included; if either method is
			// missing, the class is left to other factories.
			return new BeanAdapter(gson, raw, raw.getMethod("toJson", Gson.class, JsonWriter.class, FieldIdWriter.class),
					raw.getMethod("fromJson", Gson.class, JsonReader.class, FieldIdReader.class));
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	/** Calls the bean's own toJson / fromJson. */
	static final class BeanAdapter extends TypeAdapter implements JsonAdapterMarker {

		private Gson gson;
		private Class type;
		private Method toJson;
		private Method fromJson;

		BeanAdapter(Gson gson, Class type, Method toJson, Method fromJson) {
			this.gson = gson;
			this.type = type;
			this.toJson = toJson;
			this.fromJson = fromJson;
		}

		@Override
		public void write(JsonWriter out, Object value) throws IOException {
			// Null is written as JSON null without calling the bean.
			if (value == null) {
				out.nullValue();
				return;
			}
			call(toJson, value, out, WRITER);
		}

		@Override
		public Object read(JsonReader in) throws IOException {
			// A JSON null is consumed and gives null, so no instance is created for it.
			if (in.peek() == JsonToken.NULL) {
				in.skipValue();
				return null;
			}
			Object value;
			try {
				// Needs an accessible no-argument constructor; any reflective failure becomes a
				// JsonIOException.
				value = type.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new JsonIOException(e);
			}
			call(fromJson, value, in, READER);
			return value;
		}

		private void call(Method m, Object bean, Object stream, Object ids) throws IOException {
			try {
				// The bean's method is called on the bean itself with the Gson, the stream and the
				// id reader or writer.
				m.invoke(bean, gson, stream, ids);
			} catch (InvocationTargetException e) {
				// The bean method's exception is unwrapped: IOExceptions and runtime exceptions
				// are rethrown as they are, and any other cause, such as an Error, is wrapped in a
				// JsonIOException.
				if (e.getCause() instanceof IOException) throw (IOException) e.getCause();
				if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
				throw new JsonIOException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new JsonIOException(e);
			}
		}
	}
}
