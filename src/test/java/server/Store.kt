package server

import com.google.gson.JsonObject

/** Adds a record to the stand-in server's store, for data no API method makes; gives its id. */
fun Server.add(table: String, vararg fields: Any?): String =
    insert(table, Server.json(*fields)).get("id").asString

/** The stored record, as the server keeps it. */
fun Server.record(table: String, id: String): JsonObject = find(table, id)
