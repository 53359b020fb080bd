/*
 * Part of the stand-in for the app's own backend server (see BackendServer): the site store, that is
 * the setting items (site categories, recommendation categories) and the optional sites, read from
 * sitestore.json in the data folder. Download counts change in memory.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class SiteStore {
    private final List<ObjectNode> settingItems = new ArrayList<>();
    private final List<ObjectNode> sites = new ArrayList<>();

    SiteStore(ObjectMapper mapper, File file) throws IOException {
        JsonNode root = mapper.readTree(file);
        for (JsonNode item : root.path("settingItems")) {
            settingItems.add((ObjectNode) item);
        }
        for (JsonNode site : root.path("optionalSites")) {
            sites.add((ObjectNode) site);
        }
    }

    synchronized List<ObjectNode> listByCategory(String categoryCode) {
        List<ObjectNode> result = new ArrayList<>();
        for (ObjectNode item : settingItems) {
            if (item.path("categoryCode").asText("").equals(categoryCode)) {
                result.add(item);
            }
        }
        result.sort(Comparator.comparingInt(item -> item.path("sequence").asInt()));
        return result;
    }

    /** Sites of one recommendation level, most downloaded first, one page at a time (0 = first). */
    synchronized List<ObjectNode> listByRecommendLevel(int level, int pageIndex, int pageSize) {
        List<ObjectNode> result = new ArrayList<>();
        for (ObjectNode site : sites) {
            if (site.path("recommendLevel").asInt(-1) == level) {
                result.add(site);
            }
        }
        return page(result, pageIndex, pageSize);
    }

    /** Sites of a category (all when blank) whose name, address or description holds the key. */
    synchronized List<ObjectNode> search(String category, String key, int pageIndex, int pageSize) {
        String needle = key == null ? "" : key.trim().toLowerCase(Locale.ROOT);
        List<ObjectNode> result = new ArrayList<>();
        for (ObjectNode site : sites) {
            boolean inCategory = Accounts.isBlank(category) || site.path("category").asText("").equals(category);
            String text = (site.path("name").asText("") + " " + site.path("siteUrl").asText("") + " "
                    + site.path("description").asText("")).toLowerCase(Locale.ROOT);
            if (inCategory && text.contains(needle)) {
                result.add(site);
            }
        }
        return page(result, pageIndex, pageSize);
    }

    synchronized ObjectNode load(long id) {
        for (ObjectNode site : sites) {
            if (site.path("id").asLong() == id) {
                return site;
            }
        }
        return null;
    }

    synchronized boolean increaseDownloadTimes(long id) {
        ObjectNode site = load(id);
        if (site == null) {
            return false;
        }
        site.put("downloadTimes", site.path("downloadTimes").asLong() + 1);
        return true;
    }

    private static List<ObjectNode> page(List<ObjectNode> list, int pageIndex, int pageSize) {
        list.sort(Comparator.comparingLong((ObjectNode site) -> -site.path("downloadTimes").asLong())
                .thenComparingLong(site -> site.path("id").asLong()));
        int from = Math.max(0, pageIndex) * pageSize;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }
}
