// Stand-in for LitePal 1.x (org.litepal.crud.DataSupport): a small ORM on Android's SQLite. One table per model class,
// one column per non-static field of a simple type (List<String>-like fields as a JSON text column), the "id" field is
// the row id (assigned by save), values are always bound as parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {

    /** The row id of this object, 0 while it is not saved. */
    private transient long baseObjId;

    /** Fields that the next update(id) writes with their default value, lower-cased. */
    private transient Set<String> fieldsToSetToDefault = new HashSet<>();

    // ---- instance ----

    /** Makes the next update(id) write this field's default value, which update otherwise skips. */
    public void setToDefault(String fieldName) {
        fieldsToSetToDefault.add(fieldName.toLowerCase());
    }

    /** Inserts the object (or updates it if it was saved or found before) and writes the row id into its id field. */
    public synchronized boolean save() {
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            String table = tableFor(getClass());
            ContentValues values = toValues(this, false);
            if (baseObjId > 0) {
                db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                long id = db.insertOrThrow(table, null, values);
                assignId(this, id);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Updates the row with this id from the fields whose values differ from a new object's; returns the rows changed. */
    public synchronized int update(long id) {
        String table = tableFor(getClass());
        ContentValues values = toValues(this, true);
        fieldsToSetToDefault.clear();
        if (values.size() == 0) {
            return 0;
        }
        return LitePal.getDatabase().update(table, values, "id = ?", new String[]{String.valueOf(id)});
    }

    // ---- static ----

    public static synchronized <T> T find(Class<T> modelClass, long id) {
        List<T> list = query(modelClass, "id = ?", new String[]{String.valueOf(id)}, null, null);
        return list.isEmpty() ? null : list.get(0);
    }

    public static synchronized <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return query(modelClass, null, null, null, null);
        }
        StringBuilder where = new StringBuilder("id in (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ", ?");
            args[i] = String.valueOf(ids[i]);
        }
        where.append(")");
        return query(modelClass, where.toString(), args, null, null);
    }

    public static synchronized int delete(Class<?> modelClass, long id) {
        return LitePal.getDatabase().delete(tableFor(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    /** conditions[0] is the where clause with ? placeholders, the rest are its values. */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        String table = tableFor(modelClass);
        if (conditions == null || conditions.length == 0) {
            return LitePal.getDatabase().delete(table, null, null);
        }
        return LitePal.getDatabase().delete(table, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    public static ClusterQuery where(String... conditions) {
        ClusterQuery cQuery = new ClusterQuery();
        cQuery.mConditions = conditions;
        return cQuery;
    }

    public static ClusterQuery order(String column) {
        ClusterQuery cQuery = new ClusterQuery();
        cQuery.mOrderBy = column;
        return cQuery;
    }

    // ---- mapping ----

    static synchronized <T> List<T> query(Class<T> modelClass, String where, String[] args, String orderBy, String limit) {
        String table = tableFor(modelClass);
        List<T> result = new ArrayList<>();
        Cursor cursor = LitePal.getDatabase().query(table, null, where, args, null, null, orderBy, limit);
        try {
            List<Field> fields = storedFields(modelClass);
            while (cursor.moveToNext()) {
                T model = newInstance(modelClass);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(model, readValue(cursor, index, field));
                    }
                }
                if (model instanceof DataSupport) {
                    assignId((DataSupport) model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                }
                result.add(model);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            java.lang.reflect.Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("The model " + modelClass.getName() + " needs a constructor without arguments", e);
        }
    }

    /** Sets baseObjId and, if the model has one, its int/long id field. */
    private static void assignId(DataSupport model, long id) {
        model.baseObjId = id;
        Field idField = idField(model.getClass());
        if (idField == null) {
            return;
        }
        try {
            if (idField.getType() == int.class || idField.getType() == Integer.class) {
                idField.set(model, (int) id);
            } else {
                idField.set(model, id);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static ContentValues toValues(DataSupport model, boolean onlyChanged) {
        ContentValues values = new ContentValues();
        Object fresh = onlyChanged ? newInstance(model.getClass()) : null;
        try {
            for (Field field : storedFields(model.getClass())) {
                if (field.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                Object value = field.get(model);
                if (onlyChanged) {
                    Object defaultValue = field.get(fresh);
                    if ((value == null || value.equals(defaultValue))
                            && !model.fieldsToSetToDefault.contains(field.getName().toLowerCase())) {
                        continue;
                    }
                }
                putValue(values, field.getName(), value);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static void putValue(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Character) {
            values.put(column, value.toString());
        } else if (value instanceof Date) {
            values.put(column, ((Date) value).getTime());
        } else if (value instanceof Collection) {
            values.put(column, new JSONArray((Collection<?>) value).toString());
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else {
            values.put(column, value.toString());
        }
    }

    private static Object readValue(Cursor cursor, int index, Field field) {
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == char.class || type == Character.class) {
            String s = cursor.getString(index);
            return s.isEmpty() ? '\0' : s.charAt(0);
        } else if (type == Date.class) {
            return new Date(cursor.getLong(index));
        } else if (Collection.class.isAssignableFrom(type)) {
            return readList(cursor.getString(index), elementType(field));
        }
        return cursor.getString(index);
    }

    private static List<Object> readList(String json, Class<?> elementType) {
        List<Object> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                if (array.isNull(i)) {
                    list.add(null);
                } else if (elementType == Integer.class) {
                    list.add(array.getInt(i));
                } else if (elementType == Long.class) {
                    list.add(array.getLong(i));
                } else if (elementType == Double.class) {
                    list.add(array.getDouble(i));
                } else if (elementType == Float.class) {
                    list.add((float) array.getDouble(i));
                } else if (elementType == Boolean.class) {
                    list.add(array.getBoolean(i));
                } else {
                    list.add(array.getString(i));
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    // ---- schema ----

    private static Field idField(Class<?> modelClass) {
        for (Field field : storedFields(modelClass)) {
            if (field.getName().equalsIgnoreCase("id")
                    && (field.getType() == int.class || field.getType() == long.class
                    || field.getType() == Integer.class || field.getType() == Long.class)) {
                return field;
            }
        }
        return null;
    }

    /** The non-static fields of the class and its superclasses below DataSupport that have a column. */
    static List<Field> storedFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || columnType(field) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String columnType(Field field) {
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class
                || type == Date.class) {
            return "integer";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        } else if (type == String.class || type == char.class || type == Character.class) {
            return "text";
        } else if (Collection.class.isAssignableFrom(type) && elementType(field) != null) {
            return "text";
        }
        // A field of another model class gets no column in this stub, so associations are not
        // stored, unlike LitePal, which links models through foreign keys or join tables.
        return null;
    }

    /** The element class of a List<String>/List<Integer>-like field, or null for other element types. */
    private static Class<?> elementType(Field field) {
        Type generic = field.getGenericType();
        if (!(generic instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) generic).getActualTypeArguments();
        if (args.length != 1 || !(args[0] instanceof Class)) {
            return null;
        }
        Class<?> element = (Class<?>) args[0];
        if (element == String.class || element == Integer.class || element == Long.class || element == Double.class
                || element == Float.class || element == Boolean.class) {
            return element;
        }
        return null;
    }

    private static SQLiteDatabase sCheckedDatabase;
    private static final Set<String> sCheckedTables = new HashSet<>();

    /** The table of a model class (its simple name), created or given missing columns on first use. */
    static String tableFor(Class<?> modelClass) {
        // In this stub a table is created and given new columns on first use, unlike LitePal,
        // which builds tables only for the classes mapped in assets/litepal.xml and alters them
        // when the version there is raised; here no column is ever dropped or retyped.
        String table = modelClass.getSimpleName();
        synchronized (LitePal.class) {
            SQLiteDatabase db = LitePal.getDatabase();
            if (db != sCheckedDatabase) {
                sCheckedDatabase = db;
                sCheckedTables.clear();
            }
            if (!sCheckedTables.contains(table)) {
                List<Field> fields = storedFields(modelClass);
                StringBuilder sql = new StringBuilder("create table if not exists ").append(table)
                        .append(" (id integer primary key autoincrement");
                for (Field field : fields) {
                    if (!field.getName().equalsIgnoreCase("id")) {
                        sql.append(", ").append(field.getName()).append(' ').append(columnType(field));
                    }
                }
                db.execSQL(sql.append(")").toString());
                List<String> existing = new ArrayList<>();
                Cursor cursor = db.rawQuery("pragma table_info(" + table + ")", null);
                try {
                    while (cursor.moveToNext()) {
                        existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase());
                    }
                } finally {
                    cursor.close();
                }
                for (Field field : fields) {
                    if (!existing.contains(field.getName().toLowerCase())) {
                        db.execSQL("alter table " + table + " add column " + field.getName() + " " + columnType(field));
                    }
                }
                sCheckedTables.add(table);
            }
        }
        return table;
    }
}
