/*
 * Converts ConfigParam constants to and from numeric indexes for Gson: write maps a constant to
 * its number and hands it to the FieldIdWriter, and read takes a number from the FieldIdReader and
 * switches back to the constant. The two tables must stay mirror images, with each number paired
 * to the same constant in both, or a written value reads back as another constant or as null. A
 * constant not in the chain is written as -1, and any number missing from the switch, -1 included,
 * reads back as null.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ConfigParamTypeAdapter extends TypeAdapter implements JsonAdapterMarker {
	/**
	 * Supplies the index taken from the JSON stream in read; this adapter only maps it to a
	 * constant.
	 */
	private FieldIdReader indexReader;
	private FieldIdWriter indexWriter;

	public ConfigParamTypeAdapter(FieldIdReader indexReader,FieldIdWriter indexWriter) {
		this.indexReader = indexReader;
		this.indexWriter = indexWriter;
	}

	@Override
	public final void write(JsonWriter out, Object val) throws IOException {
		// A null value becomes JSON null directly and never reaches the index writer.
		if(val == null) {
			out.nullValue();
		} else {
			// Compares by identity, which is exact for enum constants: DB_NAME, for example, falls
			// through to 334, and a constant absent from the chain yields -1. A new constant needs
			// a number not used here and a matching case in read, since a repeated number would
			// make read return only one of the constants.
			indexWriter.writeValueIndex(out,(val == ConfigParam.LIB_DEVER_JAR_SHA256 ? 259 : 
				(val == ConfigParam.LOGO_FILE ? 166 : 
				(val == ConfigParam.LIB_DEVER_JAR_SIGNED ? 507 : 
				(val == ConfigParam.PARAMS_ALL ? 296 : 
				(val == ConfigParam.DB_SERVER_PORT ? 238 : 
				(val == ConfigParam.SOCIETATE_NAME ? 4 : 
				(val == ConfigParam.HDD_ID ? 429 : 
				(val == ConfigParam.DB_NAME ? 334 : 
				(val == ConfigParam.IS_DAEMON ? 209 : 
				(val == ConfigParam.SOCIETATE_CUI ? 337 : 
				(val == ConfigParam.LIB_MAJOR_VERSION ? 366 : 
				(val == ConfigParam.XML_LAUNCHER_DIR ? 302 : 
				(val == ConfigParam.DB_SERVER_HOST ? 340 : 
				(val == ConfigParam.WORKING_DIR ? 277 : 
				(val == ConfigParam.OS_TYPE ? 349 : 
				(val == ConfigParam.LOCAL_IP ? 189 : 
				(val == ConfigParam.LIB_CURRENT_VERSION ? 281 : 
				(val == ConfigParam.PC_NAME ? 385 : 
				(val == ConfigParam.LIB_DEVER_JAR_NAME ? 95 : 
				(val == ConfigParam.DB_MAJOR_VERSION ? 157 : 
				(val == ConfigParam.SOCIETATE_BRAND ? 386 : 
				(val == ConfigParam.DB_CURRENT_VERSION ? 58 : 
				(val == ConfigParam.STARTUP_DATE ? 285 : 
				(val == ConfigParam.ROUTER_IP ? 257 : 
				(val == ConfigParam.PARAMS_MODULES ? 536 : 
				(val == ConfigParam.CURRENT_DATE ? 235 : -1)))))))))))))))))))))))))));
		}
	}

	@Override
	public final Object read(JsonReader in) throws IOException {
		switch(indexReader.readValueIndex(in)) {
			case 259:
				return ConfigParam.LIB_DEVER_JAR_SHA256;
			case 166:
				return ConfigParam.LOGO_FILE;
			case 507:
				return ConfigParam.LIB_DEVER_JAR_SIGNED;
			case 296:
				return ConfigParam.PARAMS_ALL;
			case 238:
				return ConfigParam.DB_SERVER_PORT;
			case 4:
				return ConfigParam.SOCIETATE_NAME;
			case 429:
				return ConfigParam.HDD_ID;
			case 334:
				return ConfigParam.DB_NAME;
			case 209:
				return ConfigParam.IS_DAEMON;
			case 337:
				return ConfigParam.SOCIETATE_CUI;
			case 366:
				return ConfigParam.LIB_MAJOR_VERSION;
			case 302:
				return ConfigParam.XML_LAUNCHER_DIR;
			case 340:
				return ConfigParam.DB_SERVER_HOST;
			case 277:
				return ConfigParam.WORKING_DIR;
			case 349:
				return ConfigParam.OS_TYPE;
			case 189:
				return ConfigParam.LOCAL_IP;
			case 281:
				return ConfigParam.LIB_CURRENT_VERSION;
			case 385:
				return ConfigParam.PC_NAME;
			case 95:
				return ConfigParam.LIB_DEVER_JAR_NAME;
			case 157:
				return ConfigParam.DB_MAJOR_VERSION;
			case 386:
				return ConfigParam.SOCIETATE_BRAND;
			case 58:
				return ConfigParam.DB_CURRENT_VERSION;
			case 285:
				return ConfigParam.STARTUP_DATE;
			case 257:
				return ConfigParam.ROUTER_IP;
			case 536:
				return ConfigParam.PARAMS_MODULES;
			case 235:
				return ConfigParam.CURRENT_DATE;
			// Unmapped indexes, such as the -1 written for unknown constants, give null rather
			// than an exception.
			default:
				return null;
		}
	}
}
