/*
 * Lets LocationTask drive a search: init first, then start, then stop.
 */
package location;

public interface SearchController {
    void start();
    void init(PoiCallback callback, PoiSearchHelper.PoiSearchOptions options);
    void stop();
}
