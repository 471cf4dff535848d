/*
 * Lets Gson read and write a family of classes through one base type by keeping a two-way map
 * between labels and subtypes. Callers build the factory with of and chain registerSubtype for
 * each subtype, all before Gson first asks for the base type. create then returns an adapter that
 * reads the label, hands the object to that subtype's own adapter, and writes the label back out
 * on output.
 */
package app.gohere.core.network.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads a polymorphic base type by a label field: `{"type": "list", ...}` is read as the subtype
 * registered for "list". With [maintainType] false the label is removed before the subtype reads
 * the object; with [nullForUnknown] an unregistered label reads as null instead of failing.
 */
class RuntimeTypeAdapterFactory<T : Any> private constructor(
    private val baseType: Class<T>,
    private val typeFieldName: String,
    private val maintainType: Boolean,
    private val nullForUnknown: Boolean,
) : TypeAdapterFactory {
    /**
     * This is the read side of the map. It keeps insertion order, and each label maps to exactly
     * one subtype.
     */
    private val labelToSubtype = LinkedHashMap<String, Class<out T>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()

    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        // A repeated label or subtype throws IllegalArgumentException, which keeps the two maps
        // exact inverses of each other.
        require(label !in labelToSubtype && type !in subtypeToLabel) { "types and labels must be unique" }
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        // Returning this lets registrations be chained after of.
        return this
    }

    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Only an exact match with the base type is handled. A request for a subtype itself gets
        // null here, so Gson falls back to its other factories.
        if (type.rawType != baseType) return null
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        // getDelegateAdapter skips this factory. The map of delegates is copied at this point, so
        // subtypes registered after Gson first builds this adapter are not seen by it.
        val delegates = labelToSubtype.mapValues { (_, subtype) -> gson.getDelegateAdapter(this, TypeToken.get(subtype)) }

        // Wrapping the adapter in nullSafe makes a JSON null read as null and a null value write
        // as null, so read and write only ever handle objects.
        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R? {
                val jsonObject = elementAdapter.read(reader).asJsonObject
                // The label is taken before the subtype adapter runs, and a missing type field
                // throws.
                val label = (if (maintainType) jsonObject.get(typeFieldName) else jsonObject.remove(typeFieldName))
                    ?: throw JsonParseException("cannot deserialize $baseType because it does not define a field named $typeFieldName")
                // If the label is, say, "map" and nothing is registered under it, nullForUnknown
                // makes the whole object read as null; otherwise parsing fails.
                val delegate = delegates[label.asString]
                    ?: if (nullForUnknown) return null
                    else throw JsonParseException("cannot deserialize $baseType subtype named ${label.asString}")
                @Suppress("UNCHECKED_CAST")
                return delegate.fromJsonTree(jsonObject) as R
            }

            override fun write(out: JsonWriter, value: R) {
                // The lookup is by exact runtime class, so an instance of an unregistered subclass
                // of a registered subtype cannot be written.
                val label = subtypeToLabel[(value as Any).javaClass]
                    ?: throw JsonParseException("cannot serialize ${value.javaClass.name}")
                @Suppress("UNCHECKED_CAST")
                val delegate = delegates.getValue(label) as TypeAdapter<Any>
                val jsonObject = delegate.toJsonTree(value).asJsonObject
                val clone = JsonObject()
                // The label goes in first, so with typeFieldName "type", a subtype labelled "list"
                // with field id 1 is written as {"type":"list","id":1}. With maintainType set, the
                // subtype's own field supplies the label instead.
                if (!maintainType) clone.addProperty(typeFieldName, label)
                jsonObject.entrySet().forEach { (key, element) -> clone.add(key, element) }
                elementAdapter.write(out, clone)
            }
        }.nullSafe()
    }

    companion object {
        /**
         * The constructor is private, so this is the only way to create a factory.
         */
        fun <T : Any> of(
            baseType: Class<T>,
            typeFieldName: String,
            maintainType: Boolean,
            nullForUnknown: Boolean,
        ): RuntimeTypeAdapterFactory<T> = RuntimeTypeAdapterFactory(baseType, typeFieldName, maintainType, nullForUnknown)
    }
}
