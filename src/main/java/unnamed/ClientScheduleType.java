package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class ClientScheduleType extends TypeToken<Map<String, Map<String, String>>> {
}
