/*
 * Receives the result of one place search.
 */
package location;

import com.belvinex.jiaoyou.model.PoiModel;

import java.util.List;

public interface PoiCallback {
    /**
     * Gets an error message, which can be an empty string.
     */
    void onError(String msg);
    void onResult(List<PoiModel> list);
}
