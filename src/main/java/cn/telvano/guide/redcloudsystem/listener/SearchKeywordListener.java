package cn.telvano.guide.redcloudsystem.listener;

/**
 * Told to search for a keyword, with the kind of search it is for.
 */
public interface SearchKeywordListener {
    void onKeywordSearch(String keyword, String type);
}
