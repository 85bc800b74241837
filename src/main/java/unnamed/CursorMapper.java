/*
 * Turns a prepared query into a list of lu0 rows, one per result row. apply takes a Database,
 * binds each argument as text, then steps through the result twice. The first pass collects the
 * distinct values of column 0 as keys in two maps of empty lists. Between the passes the loader
 * receives the database and both maps. The second pass builds each row, attaching the two lists
 * stored under its column 0 key. The statement is closed in every case, and any throwable leaves
 * apply as the same object through rethrow.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

final public class CursorMapper implements Mapper {
   /**
    * Picks the switch branch in apply; 0, 1 and every other value run the same steps.
    */
   public final int variant;
   /**
    * Query text handed to Database.prepare on each call to apply.
    */
   public final String sql;
   /**
    * Values bound in order as text parameters; each element is cast to String, so any other type
    * throws ClassCastException.
    */
   public final List args;
   /**
    * Receives the database and the two key maps between the two passes over the result.
    */
   public final RelationLoader relations;

   /**
    * Keeps the references as given, with no checks, so a later change to the args list shows up in
    * the next apply.
    */
   public CursorMapper(String sql, List args, RelationLoader relations, int variant) {
      super();
      this.variant = variant;
      this.sql = sql;
      this.args = args;
      this.relations = relations;
   }

   /**
    * Reads the fields into locals once, then runs the branch chosen by variant; input must be a
    * Database, or the cast throws ClassCastException.
    */
   @Override
   public final Object apply(Object input) {
      try {
         int variant = this.variant;
         RelationLoader relations = this.relations;
         List args = this.args;
         String sql = this.sql;
         switch (variant) {
            case 0: {
               Database database = (Database)input;
               // A null input throws a NullPointerException here, before any statement is
               // prepared.
               if (database == null) {
                  throw null;
               }

               // Prepared outside the try, so a failing prepare leaves nothing to close; from here
               // on the finally block closes the statement.
               Statement statement = database.prepare(sql);

               List result;
               try {
                  Iterator iterator = args.iterator();
                  // Parameter positions start at 1, so args ["a", "b"] bind "a" to 1 and "b" to 2;
                  // an empty list binds nothing.
                  int index = 1;

                  while (iterator.hasNext()) {
                     statement.bindText((String)iterator.next(), index);
                     ++index;
                  }

                  // Both maps are keyed by the column 0 value, and each distinct key gets its own
                  // list in each map.
                  HashArrayMap firstMap = new HashArrayMap(0);
                  HashArrayMap secondMap = new HashArrayMap(0);

                  // First pass gathers only keys. A value that appears in several rows, say x in
                  // rows 1 and 3, gets a single list per map, which both rows later share.
                  while (statement.step()) {
                     String key = statement.getString(0);
                     if (!firstMap.containsKey(key)) {
                        firstMap.put(key, new ArrayList());
                     }

                     key = statement.getString(0);
                     if (!secondMap.containsKey(key)) {
                        secondMap.put(key, new ArrayList());
                     }
                  }

                  // Rewinds the statement so the second loop reads the same rows from the start
                  // again.
                  statement.reset();
                  // The loaders run after every key is known and before any row is built, so each
                  // row gets whatever list its key holds after loading; with no rows both maps are
                  // empty, the loaders still run and the result is an empty list.
                  relations.loadFirst(database, firstMap);
                  relations.loadSecond(database, secondMap);
                  result = new ArrayList();

                  // Second pass: one lu0 per row, in result order; rows with duplicate keys become
                  // separate entries that share their lists.
                  while (statement.step()) {
                     String id = statement.getString(0);
                     // Column 1 is narrowed to int before conversion; columns 3, 4, 20 and 22 are
                     // narrowed the same way and keep only their low 32 bits.
                     ResultType resultType = DbConverters.toResultType((int)statement.getLong(1));
                     byte[] blob = statement.getBlob(2);
                     // Column 2 is a blob decoded into the Payload.
                     Payload payload = PayloadDecoder.decode(blob);
                     int col3 = (int)statement.getLong(3);
                     int col4 = (int)statement.getLong(4);
                     // Columns 14 to 16, 18, 19 and 21 are read as full longs.
                     long col14 = statement.getLong(14);
                     long col15 = statement.getLong(15);
                     long col16 = statement.getLong(16);
                     SortOrder sortOrder = DbConverters.toSortOrder((int)statement.getLong(17));
                     long col18 = statement.getLong(18);
                     long col19 = statement.getLong(19);
                     int col20 = (int)statement.getLong(20);
                     long col21 = statement.getLong(21);
                     int col22 = (int)statement.getLong(22);
                     // Columns 5 through 13 make up the SettingsRecord: 5 becomes the Mode, 6 is a
                     // blob converted to Priority, 7 to 10 are flags, 11 and 12 are longs, and 13
                     // is a blob turned into a string set.
                     Mode mode = DbConverters.toMode((int)statement.getLong(5));
                     Priority priority = DbConverters.toPriority(statement.getBlob(6));
                     boolean flag7;
                     // Any nonzero value after the int cast is true: 1 or 2 gives true and 0 gives
                     // false. The same rule holds for columns 8, 9 and 10.
                     if ((int)statement.getLong(7) != 0) {
                        flag7 = true;
                     } else {
                        flag7 = false;
                     }

                     boolean flag8;
                     if ((int)statement.getLong(8) != 0) {
                        flag8 = true;
                     } else {
                        flag8 = false;
                     }

                     boolean flag9;
                     if ((int)statement.getLong(9) != 0) {
                        flag9 = true;
                     } else {
                        flag9 = false;
                     }

                     boolean flag10;
                     if ((int)statement.getLong(10) != 0) {
                        flag10 = true;
                     } else {
                        flag10 = false;
                     }

                     long col11 = statement.getLong(11);
                     long col12 = statement.getLong(12);
                     // LinkedHashSet keeps the order in which toStringSet adds the strings.
                     LinkedHashSet stringSet = DbConverters.toStringSet(statement.getBlob(13));
                     SettingsRecord settings = new SettingsRecord(priority, mode, flag7, flag8, flag9, flag10, col11, col12, stringSet);
                     // Looks up the lists by the current row's column 0 value, read again from the
                     // statement.
                     Object value = MapUtils.getValue(firstMap, statement.getString(0));
                     // getClass on a null value throws NullPointerException, so a key missing from
                     // the map stops the whole call instead of storing a null list.
                     value.getClass();
                     List firstList = (List)value;
                     value = MapUtils.getValue(secondMap, statement.getString(0));
                     value.getClass();
                     List secondList = (List)value;
                     // Constructor order differs from column order: 14, 15 and 16 come before the
                     // settings, 3 after them, and 4 after 20. Keep this mapping when columns or
                     // parameters change.
                     result.add(
                        new lu0(
                           id,
                           resultType,
                           payload,
                           col14,
                           col15,
                           col16,
                           settings,
                           col3,
                           sortOrder,
                           col18,
                           col19,
                           col20,
                           col4,
                           col21,
                           col22,
                           firstList,
                           secondList
                        )
                     );
                  }
               } finally {
                  // Closes the statement whether the loops finish or throw, including when a
                  // loader throws.
                  statement.close();
               }

               return result;
            }
            // Repeats case 0 step for step; an edit to one branch has to be copied to the other
            // two to keep their results the same.
            case 1: {
               Database database = (Database)input;
               if (database == null) {
                  throw null;
               }

               Statement statement = database.prepare(sql);

               List result;
               try {
                  Iterator iterator = args.iterator();
                  int index = 1;

                  while (iterator.hasNext()) {
                     statement.bindText((String)iterator.next(), index);
                     ++index;
                  }

                  HashArrayMap firstMap = new HashArrayMap(0);
                  HashArrayMap secondMap = new HashArrayMap(0);

                  while (statement.step()) {
                     String key = statement.getString(0);
                     if (!firstMap.containsKey(key)) {
                        firstMap.put(key, new ArrayList());
                     }

                     key = statement.getString(0);
                     if (!secondMap.containsKey(key)) {
                        secondMap.put(key, new ArrayList());
                     }
                  }

                  statement.reset();
                  relations.loadFirst(database, firstMap);
                  relations.loadSecond(database, secondMap);
                  result = new ArrayList();

                  while (statement.step()) {
                     String id = statement.getString(0);
                     ResultType resultType = DbConverters.toResultType((int)statement.getLong(1));
                     byte[] blob = statement.getBlob(2);
                     Payload payload = PayloadDecoder.decode(blob);
                     int col3 = (int)statement.getLong(3);
                     int col4 = (int)statement.getLong(4);
                     long col14 = statement.getLong(14);
                     long col15 = statement.getLong(15);
                     long col16 = statement.getLong(16);
                     SortOrder sortOrder = DbConverters.toSortOrder((int)statement.getLong(17));
                     long col18 = statement.getLong(18);
                     long col19 = statement.getLong(19);
                     int col20 = (int)statement.getLong(20);
                     long col21 = statement.getLong(21);
                     int col22 = (int)statement.getLong(22);
                     Mode mode = DbConverters.toMode((int)statement.getLong(5));
                     Priority priority = DbConverters.toPriority(statement.getBlob(6));
                     boolean flag7;
                     if ((int)statement.getLong(7) != 0) {
                        flag7 = true;
                     } else {
                        flag7 = false;
                     }

                     boolean flag8;
                     if ((int)statement.getLong(8) != 0) {
                        flag8 = true;
                     } else {
                        flag8 = false;
                     }

                     boolean flag9;
                     if ((int)statement.getLong(9) != 0) {
                        flag9 = true;
                     } else {
                        flag9 = false;
                     }

                     boolean flag10;
                     if ((int)statement.getLong(10) != 0) {
                        flag10 = true;
                     } else {
                        flag10 = false;
                     }

                     long col11 = statement.getLong(11);
                     long col12 = statement.getLong(12);
                     LinkedHashSet stringSet = DbConverters.toStringSet(statement.getBlob(13));
                     SettingsRecord settings = new SettingsRecord(priority, mode, flag7, flag8, flag9, flag10, col11, col12, stringSet);
                     Object value = MapUtils.getValue(firstMap, statement.getString(0));
                     value.getClass();
                     List firstList = (List)value;
                     value = MapUtils.getValue(secondMap, statement.getString(0));
                     value.getClass();
                     List secondList = (List)value;
                     result.add(
                        new lu0(
                           id,
                           resultType,
                           payload,
                           col14,
                           col15,
                           col16,
                           settings,
                           col3,
                           sortOrder,
                           col18,
                           col19,
                           col20,
                           col4,
                           col21,
                           col22,
                           firstList,
                           secondList
                        )
                     );
                  }
               } finally {
                  statement.close();
               }

               return result;
            }
            // Runs for every variant other than 0 and 1, with the same steps as case 0.
            default: {
               Database database = (Database)input;
               if (database == null) {
                  throw null;
               }

               Statement statement = database.prepare(sql);

               List result;
               try {
                  Iterator iterator = args.iterator();
                  int index = 1;

                  while (iterator.hasNext()) {
                     statement.bindText((String)iterator.next(), index);
                     ++index;
                  }

                  HashArrayMap firstMap = new HashArrayMap(0);
                  HashArrayMap secondMap = new HashArrayMap(0);

                  while (statement.step()) {
                     String key = statement.getString(0);
                     if (!firstMap.containsKey(key)) {
                        firstMap.put(key, new ArrayList());
                     }

                     key = statement.getString(0);
                     if (!secondMap.containsKey(key)) {
                        secondMap.put(key, new ArrayList());
                     }
                  }

                  statement.reset();
                  relations.loadFirst(database, firstMap);
                  relations.loadSecond(database, secondMap);
                  result = new ArrayList();

                  while (statement.step()) {
                     String id = statement.getString(0);
                     ResultType resultType = DbConverters.toResultType((int)statement.getLong(1));
                     byte[] blob = statement.getBlob(2);
                     Payload payload = PayloadDecoder.decode(blob);
                     int col3 = (int)statement.getLong(3);
                     int col4 = (int)statement.getLong(4);
                     long col14 = statement.getLong(14);
                     long col15 = statement.getLong(15);
                     long col16 = statement.getLong(16);
                     SortOrder sortOrder = DbConverters.toSortOrder((int)statement.getLong(17));
                     long col18 = statement.getLong(18);
                     long col19 = statement.getLong(19);
                     int col20 = (int)statement.getLong(20);
                     long col21 = statement.getLong(21);
                     int col22 = (int)statement.getLong(22);
                     Mode mode = DbConverters.toMode((int)statement.getLong(5));
                     Priority priority = DbConverters.toPriority(statement.getBlob(6));
                     boolean flag7;
                     if ((int)statement.getLong(7) != 0) {
                        flag7 = true;
                     } else {
                        flag7 = false;
                     }

                     boolean flag8;
                     if ((int)statement.getLong(8) != 0) {
                        flag8 = true;
                     } else {
                        flag8 = false;
                     }

                     boolean flag9;
                     if ((int)statement.getLong(9) != 0) {
                        flag9 = true;
                     } else {
                        flag9 = false;
                     }

                     boolean flag10;
                     if ((int)statement.getLong(10) != 0) {
                        flag10 = true;
                     } else {
                        flag10 = false;
                     }

                     long col11 = statement.getLong(11);
                     long col12 = statement.getLong(12);
                     LinkedHashSet stringSet = DbConverters.toStringSet(statement.getBlob(13));
                     SettingsRecord settings = new SettingsRecord(priority, mode, flag7, flag8, flag9, flag10, col11, col12, stringSet);
                     Object value = MapUtils.getValue(firstMap, statement.getString(0));
                     value.getClass();
                     List firstList = (List)value;
                     value = MapUtils.getValue(secondMap, statement.getString(0));
                     value.getClass();
                     List secondList = (List)value;
                     result.add(
                        new lu0(
                           id,
                           resultType,
                           payload,
                           col14,
                           col15,
                           col16,
                           settings,
                           col3,
                           sortOrder,
                           col18,
                           col19,
                           col20,
                           col4,
                           col21,
                           col22,
                           firstList,
                           secondList
                        )
                     );
                  }
               } finally {
                  statement.close();
               }

               return result;
            }
         }
      } catch (Throwable thrown) {
         // rethrow itself throws, so this throw never completes; it only lets the compiler see
         // that the catch ends the method. Checked exceptions from the statement or loaders pass
         // through as they are, without wrapping.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable, checked ones included, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so no check happens and the original throwable is
      // thrown.
      throw (T) thrown;
   }
}
