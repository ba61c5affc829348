/*
 * Holds configuration values: device names for an inward reader, an outward reader and a relay,
 * lists of relay codes for each direction, locations, promotion product ids, two schedule maps and
 * a few numeric limits. Instances come from readFromFile, which parses a JSON file with a default
 * Gson, or from fromJson, which walks a JSON object whose keys are numeric field ids read through
 * a FieldIdReader. toJson writes the same fields under those ids through a FieldIdWriter, and
 * fromJson accepts them in any order, so the id written for a field must match the case that reads
 * it. main builds a sample instance and prints it as indented JSON.
 */
package ro.ixsanix.acces.devicegateway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.AccessScheduleTypeToken;
import unnamed.StringListTypeToken2;
import unnamed.IntegerListTypeToken;
import unnamed.StringIntegerMapTypeToken;
import unnamed.GsonAdapters;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;

/**
 * Fields start with the values set in their declarations: secondsForUniquePay is 10,
 * refuseAccesInBelowThreshold is 0.0 and productIdsForPromotions is an empty Hashtable until a
 * reader or setter replaces them, while every other reference field starts null.
 */
public class AccessLogicV1Configs implements Serializable,ProguardKeepMethods,ProguardKeepNames {
	/**
	 * Builds a sample with dummy device names, one relay code per direction, one location and
	 * three promotion products, then prints it through a pretty-printing Gson to standard output;
	 * nothing is written to disk.
	 */
	public final static void main(String[] args)
	{
		AccessLogicV1Configs configs = new AccessLogicV1Configs();
		configs.inReaderDevice = "turnichet1.reader_IN_dummy";
		configs.outReaderDevice = "turnichet1.reader_OUT_dummy";
		configs.relayDevice = "turnichet1.relay_dummy";
		configs.openRelayInwardsCodes = Arrays.asList(1);
		configs.openRelayOutwardsCodes= Arrays.asList(2);
		configs.scadeValoareContInwards = true;
		configs.locations = Arrays.asList("Piscina");
		configs.idUser = 1;
		// The map already holds an empty Hashtable from its initializer, so put works without
		// creating one; a Hashtable rejects null keys and null values.
		configs.productIdsForPromotions.put("ADULT", 1);
		configs.productIdsForPromotions.put("COPIL", 2);
		configs.productIdsForPromotions.put("BEBE", 3);
		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		System.out.println(gson.toJson(configs));
	}
	/**
	 * Parses the named file as one JSON object into a new instance with a default Gson. Keys
	 * absent from the file keep the initializer defaults. An empty file makes Gson return null. A
	 * missing or unreadable file throws IOException, and malformed JSON throws an unchecked Gson
	 * exception. In every case the try-with-resources closes the reader.
	 */
	public static AccessLogicV1Configs readFromFile(String filename) throws IOException
	{
		Gson gson = new GsonBuilder().create();
		try (FileReader reader = new FileReader(filename)) {
			return gson.fromJson(reader, AccessLogicV1Configs.class);
		}
	}
	public Integer getIdUser() {
		return idUser;
	}
	public boolean isScadeValoareContInwards() {
		return scadeValoareContInwards;
	}
	/**
	 * Returns the stored list itself, so changes a caller makes show in this object and in later
	 * toJson output.
	 */
	public List<String> getLocations() {
		return locations;
	}
	/**
	 * Returns the live map; it is null after a JSON null is read for it by fromJson.
	 */
	public Map<String, Integer> getProductIdsForPromotions() {
		return productIdsForPromotions;
	}
	public String getInReaderDevice() {
		return inReaderDevice;
	}
	public String getOutReaderDevice() {
		return outReaderDevice;
	}
	public String getRelayDevice() {
		return relayDevice;
	}
	public List<Integer> getOpenRelayInwardsCodes() {
		return openRelayInwardsCodes;
	}
	public List<Integer> getOpenRelayOutwardsCodes() {
		return openRelayOutwardsCodes;
	}
	/**
	 * Stays 10 unless a setter or a reader supplies another value.
	 */
	public int getSecondsForUniquePay() {
		return secondsForUniquePay;
	}
	public void setSecondsForUniquePay(int secondsForUniquePay) {
		this.secondsForUniquePay = secondsForUniquePay;
	}
	public double getRefuseAccesInBelowThreshold() {
		return refuseAccesInBelowThreshold;
	}
	public void setRefuseAccesInBelowThreshold(double refuseAccesInBelowThreshold) {
		this.refuseAccesInBelowThreshold = refuseAccesInBelowThreshold;
	}
	/**
	 * No initializer, so this stays null until set or read.
	 */
	public Map<String, Map<String, String>> getClientsAccessSchedule() {
		return clientsAccessSchedule;
	}
	
	public void setClientsAccessSchedule(
			Map<String, Map<String, String>> clientsAccessSchedule) {
		this.clientsAccessSchedule = clientsAccessSchedule;
	}
	public Map<String, Map<String, String>> getEmployeesAccessSchedule() {
		return employeesAccessSchedule;
	}
	public void setEmployeesAccessSchedule(
			Map<String, Map<String, String>> employeesAccessSchedule) {
		this.employeesAccessSchedule = employeesAccessSchedule;
	}
	public String getGateName() {
		return gateName;
	}
	public void setGateName(String gateName) {
		this.gateName = gateName;
	}
	private Integer idUser;
	private boolean scadeValoareContInwards;
	private List<String> locations;
	private int secondsForUniquePay = 10;
	private double refuseAccesInBelowThreshold = 0.0;
	private String gateName;
	private Map<String, Integer> productIdsForPromotions = new Hashtable<String, Integer>();
	private String inReaderDevice;
	private String outReaderDevice;
	private String relayDevice;
	private List<Integer> openRelayInwardsCodes;
	private List<Integer> openRelayOutwardsCodes;
	private Map<String, Map<String, String>> clientsAccessSchedule;
	private Map<String, Map<String, String>> employeesAccessSchedule;
	/**
	 * Writes one JSON object whose keys come from fieldIdWriter for fixed numeric ids. Reference
	 * fields that are null are left out entirely. The boolean, the int and the double are always
	 * written, so a reader sees a missing key rather than null for an unset reference.
	 */
	public void toJson(Gson gson, JsonWriter out, FieldIdWriter fieldIdWriter) throws
	        IOException {
		      out.beginObject();
		      if (idUser != null) {
			        fieldIdWriter.writeFieldId(out, 435);
			        GsonAdapters.adapterFor(gson, Integer.class, idUser).write(out, idUser);
			      }
		      fieldIdWriter.writeFieldId(out, 256);
		      // Written unconditionally because a primitive boolean has no unset state; a fresh
		      // instance writes false.
		      out.value(scadeValoareContInwards);
		      if (locations != null) {
			        fieldIdWriter.writeFieldId(out, 537);
			        // List and map fields go through adapters chosen by the same type tokens that
			        // fromJson passes to gson.getAdapter, so element types written and read agree.
			        GsonAdapters.adapterFor(gson, new unnamed.StringListTypeToken2(), locations).write(out, locations);
			      }
		      fieldIdWriter.writeFieldId(out, 389);
		      out.value(secondsForUniquePay);
		      fieldIdWriter.writeFieldId(out, 432);
		      // Goes through the Gson double adapter, so a NaN or infinite threshold can make the
		      // write throw unless that Gson allows special floating-point values.
		      GsonAdapters.adapterFor(gson, double.class, refuseAccesInBelowThreshold).write(out, refuseAccesInBelowThreshold);
		      if (gateName != null) {
			        fieldIdWriter.writeFieldId(out, 475);
			        out.value(gateName);
			      }
		      if (productIdsForPromotions != null) {
			        fieldIdWriter.writeFieldId(out, 365);
			        GsonAdapters.adapterFor(gson, new unnamed.StringIntegerMapTypeToken(), productIdsForPromotions).write(out, productIdsForPromotions);
			      }
		      if (inReaderDevice != null) {
			        fieldIdWriter.writeFieldId(out, 345);
			        out.value(inReaderDevice);
			      }
		      if (outReaderDevice != null) {
			        fieldIdWriter.writeFieldId(out, 113);
			        out.value(outReaderDevice);
			      }
		      if (relayDevice != null) {
			        fieldIdWriter.writeFieldId(out, 374);
			        out.value(relayDevice);
			      }
		      if (openRelayInwardsCodes != null) {
			        fieldIdWriter.writeFieldId(out, 133);
			        GsonAdapters.adapterFor(gson, new unnamed.IntegerListTypeToken(), openRelayInwardsCodes).write(out, openRelayInwardsCodes);
			      }
		      if (openRelayOutwardsCodes != null) {
			        fieldIdWriter.writeFieldId(out, 427);
			        GsonAdapters.adapterFor(gson, new unnamed.IntegerListTypeToken(), openRelayOutwardsCodes).write(out, openRelayOutwardsCodes);
			      }
		      if (clientsAccessSchedule != null) {
			        fieldIdWriter.writeFieldId(out, 16);
			        GsonAdapters.adapterFor(gson, new unnamed.AccessScheduleTypeToken(), clientsAccessSchedule).write(out, clientsAccessSchedule);
			      }
		      if (employeesAccessSchedule != null) {
			        fieldIdWriter.writeFieldId(out, 478);
			        GsonAdapters.adapterFor(gson, new unnamed.AccessScheduleTypeToken(), employeesAccessSchedule).write(out, employeesAccessSchedule);
			      }
		      out.endObject();
		    }

	/**
	 * Reads members in whatever order they appear and assigns only those present, so fields absent
	 * from the input keep their current values. Each known id has its own case ending in continue,
	 * which jumps past the skipValue at the bottom.
	 */
	public void fromJson(Gson gson, JsonReader in, FieldIdReader fieldIdReader)
	        throws IOException {
		      in.beginObject();
		      while (in.hasNext()) {
			        // readFieldId consumes the key; peek then inspects the value without consuming
			        // it, so each case must consume exactly one value, by nextNull or a read, or
			        // the next iteration would misread the stream.
			        int fieldId = fieldIdReader.readFieldId(in);
			        boolean isNull = in.peek() == JsonToken.NULL;
			        switch (fieldId) {
			          case 435: 
		        {
			            // A JSON null clears a reference field such as this one to null.
			            if (isNull) {
				              in.nextNull();
				              idUser = null;
				              continue;
				            }
			            idUser = gson.getAdapter(Integer.class).read(in);
			            continue;
			          }
			          case 256: 
		        {
			            // For the primitive fields a JSON null is consumed but the previous value
			            // is kept; on a fresh instance this one stays false.
			            if (isNull) {
				              in.nextNull();
				              continue;
				            }
			            
			            scadeValoareContInwards = gson.getAdapter(Boolean.class).read(in);
			            continue;
			          }
			          case 537: 
		        {
			            if (isNull) {
				              in.nextNull();
				              locations = null;
				              continue;
				            }
			            locations = gson.getAdapter(new unnamed.StringListTypeToken2()).read(in);
			            continue;
			          }
			          case 389: 
		        {
			            if (isNull) {
				              in.nextNull();
				              continue;
				            }
			            try {
				              // nextInt accepts an integral number or numeric string. A value such
				              // as 2.5, or one outside int range, throws NumberFormatException,
				              // which is rethrown as JsonSyntaxException so callers see an
				              // ordinary Gson parse error.
				              secondsForUniquePay = in.nextInt();
				            } catch (NumberFormatException e) {
				              throw new JsonSyntaxException(e);
				            }
			            continue;
			          }
			          case 432: 
		        {
			            if (isNull) {
				              in.nextNull();
				              continue;
				            }
			            
			            // A null here keeps the previous threshold, 0.0 on a fresh instance.
			            refuseAccesInBelowThreshold = gson.getAdapter(Double.class)
			                .read(in);
			            continue;
			          }
			          case 475: 
		        {
			            if (isNull) {
				              in.nextNull();
				              gateName = null;
				              continue;
				            }
			            // A boolean token becomes the text true or false. Any other token goes to
			            // nextString, which returns a number as its text and throws
			            // IllegalStateException for an array or object.
			            JsonToken peeked = in.peek();
			            switch (peeked) {
			              case BOOLEAN: 
		            {
				                gateName = Boolean.toString(in.nextBoolean());
				                break;
				              }
			              default:
				                gateName = in.nextString();
				                break;
			              }
			            continue;
			          }
			          case 365: 
		        {
			            if (isNull) {
				              in.nextNull();
				              productIdsForPromotions = null;
				              continue;
				            }
			            // Replaces the whole map, including the Hashtable set at construction,
			            // with whatever map the adapter builds.
			            productIdsForPromotions = gson.getAdapter(
			                new unnamed.StringIntegerMapTypeToken()).read(in);
			            continue;
			          }
			          case 345: 
		        {
			            if (isNull) {
				              in.nextNull();
				              inReaderDevice = null;
				              continue;
				            }
			            JsonToken peeked = in.peek();
			            switch (peeked) {
			              case BOOLEAN: 
		            {
				                inReaderDevice = Boolean.toString(in.nextBoolean());
				                break;
				              }
			              default:
				                inReaderDevice = in.nextString();
				                break;
			              }
			            continue;
			          }
			          case 113: 
		        {
			            if (isNull) {
				              in.nextNull();
				              outReaderDevice = null;
				              continue;
				            }
			            JsonToken peeked = in.peek();
			            switch (peeked) {
			              case BOOLEAN: 
		            {
				                outReaderDevice = Boolean.toString(in.nextBoolean());
				                break;
				              }
			              default:
				                outReaderDevice = in.nextString();
				                break;
			              }
			            continue;
			          }
			          case 374: 
		        {
			            if (isNull) {
				              in.nextNull();
				              relayDevice = null;
				              continue;
				            }
			            JsonToken peeked = in.peek();
			            switch (peeked) {
			              case BOOLEAN: 
		            {
				                relayDevice = Boolean.toString(in.nextBoolean());
				                break;
				              }
			              default:
				                relayDevice = in.nextString();
				                break;
			              }
			            continue;
			          }
			          case 133: 
		        {
			            if (isNull) {
				              in.nextNull();
				              openRelayInwardsCodes = null;
				              continue;
				            }
			            // The inward and outward code lists are read with the same token type but
			            // are stored separately under their own ids.
			            openRelayInwardsCodes = gson.getAdapter(new unnamed.IntegerListTypeToken())
			                .read(in);
			            continue;
			          }
			          case 427: 
		        {
			            if (isNull) {
				              in.nextNull();
				              openRelayOutwardsCodes = null;
				              continue;
				            }
			            openRelayOutwardsCodes = gson.getAdapter(new unnamed.IntegerListTypeToken())
			                .read(in);
			            continue;
			          }
			          case 16: 
		        {
			            if (isNull) {
				              in.nextNull();
				              clientsAccessSchedule = null;
				              continue;
				            }
			            // Both schedule fields use AccessScheduleTypeToken, so each is read as the
			            // same nested map shape.
			            clientsAccessSchedule = gson.getAdapter(
			                new AccessScheduleTypeToken()).read(in);
			            continue;
			          }
			          case 478: 
		        {
			            if (isNull) {
				              in.nextNull();
				              employeesAccessSchedule = null;
				              continue;
				            }
			            employeesAccessSchedule = gson.getAdapter(
			                new AccessScheduleTypeToken()).read(in);
			            continue;
			          }
			          default:
				        }
			        // Ids not listed above fall through the empty default to here, and skipValue
			        // discards the whole value, nested arrays and objects included, so inputs
			        // carrying extra ids still parse.
			        in.skipValue();
			      }
		      // Closes the object opened by beginObject; it only succeeds because the loop
		      // consumed every member.
		      in.endObject();
		    }
	
}
