package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class PromotionIdsType extends TypeToken<Map<String, Integer>> {
}
