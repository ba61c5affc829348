/*
 * Builds a text from the values of the given fields, read by reflection, and appends each
 * contributing field's name, followed by a comma, to the caller's buffer.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public class FieldDumper {
	private final static String C = FieldDumper.class.getSimpleName()+" : ";

	// Appends the names of String and Map fields (except "checksum") to sbFldNames and returns their concatenated values
	public static String dumpFields(Object target,Field[] fld, StringBuffer sbFldNames) {
		StringBuilder sbFldValues = new StringBuilder();
		for(Field f: fld) {
			f.setAccessible(true);
			Object o = null;
			try {
				// An inaccessible field is printed and left null, so it adds neither a name nor a
				// value.
				o = f.get(target);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			if (o != null) {
				if (o instanceof String) {
					// Only String fields are checked for the checksum name; a Map field with that
					// name is still dumped.
					if(f.getName().equalsIgnoreCase("checksum")) continue;
					sbFldNames.append(f.getName() + ",");
					String fieldValue = ((String) o).trim();
					sbFldValues.append(fieldValue);
				} else if (o instanceof Map) {
					@SuppressWarnings("unchecked")
					Map<String,Object> lMap = ((Map<String,Object>)o);
					// A Map field's name is recorded even when none of its entries adds a value.
					sbFldNames.append(f.getName() + ",");
					List<Map<String,String>> list=null;
					// Keys come in the map's own iteration order, so maps with equal content can
					// give different strings.
					for(String k: lMap.keySet()) {
						Object ov = lMap.get(k);
						if(ov instanceof String) {
							String sv = ((String) ov).trim();
							sbFldValues.append(k);
							sbFldValues.append(sv);
						}
						else if(ov instanceof List) {
							// List values are cast to lists of string maps; their non-empty values
							// are appended after their keys without trimming, unlike String
							// values.
							list = (List<Map<String, String>>) ov;
							if(!list.isEmpty()) {
								for (Map<String, String> item : list) {
									for(String ek : item.keySet()) {
										String sv = item.get(ek);
										if(sv != null && !sv.isEmpty()) {
											sbFldValues.append(ek);
											sbFldValues.append(sv);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return sbFldValues.toString();
	}
}
