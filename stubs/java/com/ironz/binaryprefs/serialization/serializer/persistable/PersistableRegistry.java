// Stand-in for binaryprefs' PersistableRegistry
// (com.ironz.binaryprefs.serialization.serializer.persistable.PersistableRegistry): custom value
// types; this program registers none.
package com.ironz.binaryprefs.serialization.serializer.persistable;

public class PersistableRegistry {
}
