/*
 * Carries encrypted license and key bytes, a public-key string, install and session ids, a details
 * URL and server error text, and converts them to and from a JSON object keyed by numeric field
 * ids through FieldIdWriter and FieldIdReader. toJson writes all seven fields in a fixed order,
 * null or not. fromJson accepts members in any order and ignores unknown ids. The installId member
 * uses id 226 here, as in LicenseBeacon, and each id must stay identical between the two methods
 * below.
 */
package ro.prinezo.licensing.noarch.v2024;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.UUID;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;
import unnamed.GsonAdapters;

public class LicenseBeaconResponse implements Serializable,ProguardKeepMethods,ProguardKeepNames {

    /**
     * Within this class only fromJson assigns the three key and license fields; there are no
     * setters for them.
     */
    private byte[] encryptedLicense;
    private String publicKeyByteArrayBase64;
    private byte[] symmetricalKeyEncrypted;

    private UUID installId;
    private UUID sessionId;
    private String installIdDetailsURL;


    String errorsFromServer;


    public UUID getInstallId() {
        return installId;
    }

    public void setInstallId(UUID installId) {
        this.installId = installId;
    }

    public UUID getSessionId() {
        return sessionId;
    }

    public void setSessionId(UUID sessionId) {
        this.sessionId = sessionId;
    }

    public String getErrorsFromServer() {
        return errorsFromServer;
    }

    public void setErrorsFromServer(String errorsFromServer) {
        this.errorsFromServer = errorsFromServer;
    }

    public String getInstallIdDetailsURL() {
        return installIdDetailsURL;
    }

    public void setInstallIdDetailsURL(String installIdDetailsURL) {
        this.installIdDetailsURL = installIdDetailsURL;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that modifies it changes this
     * response.
     */
    public byte[] getEncryptedLicense() {
        return encryptedLicense;
    }

    public String getPublicKeyByteArrayBase64() {
        return publicKeyByteArrayBase64;
    }

    public byte[] getSymmetricalKeyEncrypted() {
        return symmetricalKeyEncrypted;
    }

    public void toJson(Gson gson, com.google.gson.stream.JsonWriter out, FieldIdWriter fieldIdWriter) throws IOException {
			out.beginObject();
		FieldIdWriter w = fieldIdWriter;
		JsonWriter jw = out;
		Gson g = gson;
		LicenseBeaconResponse x = this;
			 // The two byte-array fields are written without a guard; like the guarded fields,
			 // they are always emitted, null included.
			 w.writeFieldId(jw, 470);
				GsonAdapters.adapterFor(g, byte[].class, x.encryptedLicense).write(jw, x.encryptedLicense);
        		// these checks are always true, so every field is written, null or not
        		if((Object) x != x.publicKeyByteArrayBase64) { 
					 w.writeFieldId(jw, 100);
			// Written with JsonWriter.value directly, so a null string becomes a JSON null.
			jw.value(x.publicKeyByteArrayBase64);
			}
        			 w.writeFieldId(jw, 541);
				GsonAdapters.adapterFor(g, byte[].class, x.symmetricalKeyEncrypted).write(jw, x.symmetricalKeyEncrypted);
        		if((Object) x != x.installId) { 
					 w.writeFieldId(jw, 226);
				GsonAdapters.adapterFor(g, UUID.class, x.installId).write(jw, x.installId);
			}
        		if((Object) x != x.sessionId) { 
					 w.writeFieldId(jw, 319);
				GsonAdapters.adapterFor(g, UUID.class, x.sessionId).write(jw, x.sessionId);
			}
        		if((Object) x != x.installIdDetailsURL) { 
					 w.writeFieldId(jw, 210);
			jw.value(x.installIdDetailsURL);
			}
        		if((Object) x != x.errorsFromServer) { 
					 w.writeFieldId(jw, 141);
			jw.value(x.errorsFromServer);
			}
			out.endObject();
	}

public void fromJson(Gson g, JsonReader in, FieldIdReader fieldIdReader) throws IOException {
			in.beginObject();
		FieldIdReader r = fieldIdReader;
		JsonReader jr = in;
		Gson g1 = g;
		LicenseBeaconResponse field = this;
		while (jr.hasNext()) {
			final int fieldId = r.readFieldId(jr);
			// Checked once before dispatch. A JSON null is consumed by nextNull and clears the
			// field, so parsing into a reused object drops any earlier value for that member.
			boolean notNull = jr.peek() != JsonToken.NULL;
			switch (fieldId) { 
						case 470:
							if (notNull) {
								field.encryptedLicense = g1.getAdapter(byte[].class).read(jr);
							} else {
								field.encryptedLicense = null; 
								jr.nextNull();
							}
							break;
								case 100:
							if (notNull) {
				// String fields also accept a JSON boolean, stored as "true" or "false". Other
				// tokens go to nextString, which returns numbers in their text form and throws
				// IllegalStateException for an array or object.
				final JsonToken peek = jr.peek();
				if (peek != JsonToken.BOOLEAN) {
					field.publicKeyByteArrayBase64 = jr.nextString();
				} else {
					field.publicKeyByteArrayBase64 = Boolean.toString(jr.nextBoolean());
				}
			} else {
								field.publicKeyByteArrayBase64 = null; 
								jr.nextNull();
							}
							break;
								case 541:
							if (notNull) {
								field.symmetricalKeyEncrypted = g1.getAdapter(byte[].class).read(jr);
							} else {
								field.symmetricalKeyEncrypted = null; 
								jr.nextNull();
							}
							break;
								case 226:
							if (notNull) {
								field.installId = g1.getAdapter(UUID.class).read(jr);
							} else {
								field.installId = null; 
								jr.nextNull();
							}
							break;
								case 319:
							if (notNull) {
								field.sessionId = g1.getAdapter(UUID.class).read(jr);
							} else {
								field.sessionId = null; 
								jr.nextNull();
							}
							break;
								case 210:
							if (notNull) {
				final JsonToken peek = jr.peek();
				if (peek != JsonToken.BOOLEAN) {
					field.installIdDetailsURL = jr.nextString();
				} else {
					field.installIdDetailsURL = Boolean.toString(jr.nextBoolean());
				}
			} else {
								field.installIdDetailsURL = null; 
								jr.nextNull();
							}
							break;
								case 141:
							if (notNull) {
				final JsonToken peek = jr.peek();
				if (peek != JsonToken.BOOLEAN) {
					field.errorsFromServer = jr.nextString();
				} else {
					field.errorsFromServer = Boolean.toString(jr.nextBoolean());
				}
			} else {
								field.errorsFromServer = null; 
								jr.nextNull();
							}
							break;
								default:
					// Skips the value of any id not listed, so members this class does not know do
					// not break parsing.
					jr.skipValue();
			}
		}
		in.endObject();
	}
}
