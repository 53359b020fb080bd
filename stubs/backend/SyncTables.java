/*
 * Part of the stand-in for the app's own backend server (see BackendServer): the per-user sync tables
 * (launchers, favorites, favorite contents, notes, notebooks, footprints), kept in memory. Rows are
 * upserted by uuid; ADD (1) and EDIT (3) are stored as OK (0), DELETE (2) is kept so that other
 * devices learn of it, and each row remembers when the server last changed it.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SyncTables {
    /** Table names as the app's clients spell them in their paths. */
    static final List<String> NAMES = Arrays.asList(
            "appLancher", "favorite", "favoriteContent", "note", "notebook", "footprint");

    static final int OK = 0, ADD = 1, DELETE = 2, EDIT = 3;

    private static final class Row {
        ObjectNode data;
        long changed;
    }

    // username -> table -> uuid -> row
    private final Map<String, Map<String, Map<String, Row>>> rows = new HashMap<>();

    /** Stores the rows sent by one user; a batch is refused as a whole when one row is not valid. */
    synchronized void upsert(String username, String table, List<JsonNode> sent) {
        for (JsonNode node : sent) {
            if (!node.isObject() || Accounts.isBlank(node.path("uuid").asText(null))) {
                throw new Accounts.Refused("A row has no uuid");
            }
            int status = node.path("syncStatus").asInt(OK);
            if (status < OK || status > EDIT) {
                throw new Accounts.Refused("Invalid syncStatus: " + status);
            }
        }
        Map<String, Row> tableRows = table(username, table);
        long now = System.currentTimeMillis();
        for (JsonNode node : sent) {
            ObjectNode data = ((ObjectNode) node).deepCopy();
            int status = data.path("syncStatus").asInt(OK);
            data.put("syncStatus", status == DELETE ? DELETE : OK);
            data.put("username", username);
            Row row = new Row();
            row.data = data;
            row.changed = now;
            String uuid = data.get("uuid").asText();
            tableRows.remove(uuid);
            tableRows.put(uuid, row);
        }
    }

    /** The user's rows the server changed at or after the given time, oldest change first. */
    synchronized List<ObjectNode> changedSince(String username, String table, long since) {
        List<ObjectNode> result = new ArrayList<>();
        for (Row row : table(username, table).values()) {
            if (row.changed >= since) {
                result.add(row.data);
            }
        }
        return result;
    }

    private Map<String, Row> table(String username, String table) {
        Map<String, Map<String, Row>> tables = rows.get(username);
        if (tables == null) {
            tables = new HashMap<>();
            rows.put(username, tables);
        }
        Map<String, Row> tableRows = tables.get(table);
        if (tableRows == null) {
            tableRows = new LinkedHashMap<>();
            tables.put(table, tableRows);
        }
        return tableRows;
    }
}
