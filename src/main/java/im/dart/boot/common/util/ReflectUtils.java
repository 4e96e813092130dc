/*
 * Reflects over an object's instance fields, walking the superclass chain until it reaches Object
 * or Base, and caches the resulting list per class in a concurrent map. fetchFields feeds every
 * other lookup: finding a field by name regardless of case, setting values, listing non-empty
 * values as Entry pairs, building a map, listing empty fields, and describing a type's structure
 * recursively. Field access is forced with setAccessible. Reflection failures are logged and
 * turned into null or false rather than thrown.
 */
package im.dart.boot.common.util;

import im.dart.boot.common.data.Base;
import im.dart.boot.common.data.Entry;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReflectUtils {

    private static final Logger log = LoggerFactory.getLogger(ReflectUtils.class);

    /**
     * Keyed by class. Each list holds the class's own declared fields followed by inherited ones.
     * The cached list itself is returned, so a caller who changes it changes what every later call
     * sees.
     */
    private static final ConcurrentHashMap<Class, ArrayList<Field>> CLASS_FIELD_CACHE = new ConcurrentHashMap<>();

    /**
     * 获取实体类的所有字段
     */
    public static List<Field> fetchFields(Object obj) {
        if (Checker.isEmpty(obj)) {
            return null;
        }
        return fetchFields(obj.getClass());
    }

    /**
     * 获取实体类及父类的所有字段
     */
    public static List<Field> fetchFields(Class clazz) {
        // Stops the recursion: getSuperclass returns null for Object and for interfaces, and
        // fields declared in Base are never included.
        if (clazz == null || clazz.equals(Object.class) || clazz.equals(Base.class)) {
            return new ArrayList<>();
        }

        // 从缓存中获取
        ArrayList<Field> fields = CLASS_FIELD_CACHE.get(clazz);
        // Two threads can miss the cache at once and both build the list. The last put wins, and
        // both lists have the same contents.
        if (Checker.isNotEmpty(fields)) {
            return fields;
        }

        fields = new ArrayList<>();
        Field[] fieldList = clazz.getDeclaredFields();

        for (Field f : fieldList) {
            // 过滤 serialVersionUID 及静态字段
            if (!Objects.equals("serialVersionUID", f.getName()) && !Modifier.isStatic(f.getModifiers())) {
                fields.add(f);
            }
        }
        // 递归遍历父类
        fields.addAll(fetchFields(clazz.getSuperclass()));

        CLASS_FIELD_CACHE.put(clazz, fields);
        return fields;
    }

    /**
     * 获取实体类的对应字段
     */
    public static Field getFieldByName(Class clazz, String name) {
        if (Checker.isEmpty(name)) {
            return null;
        }

        // The match ignores case and takes the first hit in fetchFields order, so a subclass field
        // hides a parent field of the same name. For example, "USERNAME" finds a field named
        // userName.
        String nl = name.toLowerCase();

        List<Field> fields = fetchFields(clazz);
        for (Field field : fields) {
            if (Objects.equals(nl, field.getName().toLowerCase())) {
                return field;
            }
        }
        return null;
    }

    /**
     * 设置指定字段的值
     *
     * @param obj     源对象
     * @param field   需要改变的字段
     * @param value   值
     */
    public static boolean setFieldValue(Object obj, String field, Object value) {
        if (Checker.isEmpty(obj) || Checker.isEmpty(field)) {
            return false;
        }

        // Looks up fields on the runtime class, so fields of subclasses are found too.
        Field f = getFieldByName(obj.getClass(), field);
        if (Checker.isEmpty(f)) {
            return false;
        }
        return setFieldValue(obj, f, value);
    }

    /**
     * 设置指定字段的值
     *
     * @param obj     源对象
     * @param field   需要改变的字段
     * @param value   值
     */
    public static boolean setFieldValue(Object obj, Field field, Object value) {
        if (Checker.isEmpty(obj) || Checker.isEmpty(field)) {
            return false;
        }

        // Any value that Checker.isEmpty reports as empty is stored as null.
        Object newValue = Checker.isEmpty(value) ? null : value;

        // safeRun returns null when set throws, so this yields false. For example, assigning null
        // to an int field throws IllegalArgumentException and ends up as false.
        return Boolean.TRUE.equals(Runner.safeRun(()->{
            field.setAccessible(true);

            field.set(obj, newValue);

            return true;
        }));
    }

    /**
     * 获取实体类所有非 null 字段
     */
    public static List<Entry<String, Object>> fields(Object obj) {
        if (obj == null) {
            return new ArrayList<>();
        }

        List<Field> fields = fetchFields(obj.getClass());
        // fetch returns null for empty-string values and for read failures, and the filter drops
        // those fields.
        return
                fields
                        .stream()
                        .map(tmp -> fetch(obj, tmp))
                        .filter(tmp -> Objects.nonNull(tmp))
                        .collect(Collectors.toList());
    }

    /**
     * 实体类转 map
     *
     * @param obj 实体类 obj
     * @return {@link Map}
     */
    public static Map<String, Object> toMap(Object obj) {
        // Passes a lone empty string as the ignore list, which matches no field name.
        return toMap(obj, "");
    }

    /**
     * 实体类转 map
     *
     * @param ignoreFields 忽略字段
     * @param obj          实体类 obj
     * @return {@link Map}
     */
    public static Map<String, Object> toMap(Object obj, String... ignoreFields) {
        if (obj == null) {
            return new HashMap<>();
        }

        Set<String> ifs = new HashSet<>();
        if (Checker.isNotEmpty(ignoreFields)) {
            for (String iField : ignoreFields) {
                ifs.add(iField);
            }
        }
        List<Field> fields = fetchFields(obj.getClass());

        Map<String, Object> map = new HashMap<>();
        for (Field f : fields) {
            String name = f.getName();
            if (ifs.contains(name)) {
                continue;
            }

            // Reads the raw value, then keeps it only if Checker.isNotEmpty accepts it, so empty
            // values are left out of the map.
            Object v = fetchValue(obj, f);
            if (Checker.isNotEmpty(v)) {
                map.put(f.getName(), v);
            }
        }
        return map;
    }

    /**
     * 获取实体类所有null 字段
     */
    public static List<String> fetchNullField(Object obj) {
        if (obj == null) {
            return new ArrayList<>();
        }

        List<String> nullFields = new ArrayList<>();
        List<Field> fields = fetchFields(obj.getClass());
        for (Field field : fields) {
            // Uses fetch, so a field holding an empty string, or one that fails to read, is
            // reported alongside fields that really are null.
            Entry<String, Object> data = fetch(obj, field);
            if (Checker.isEmpty(data)) {
                nullFields.add(field.getName());
            }
        }

        return nullFields;
    }

    /**
     * Class 转换为特定的 Obj
     */
    @SuppressWarnings("all")
    public static <T> T newObj(Class<T> clazz) {
        if (clazz == null) {
            return null;
        }

        // Needs a no-argument constructor. If it is missing or the constructor throws, safeRun
        // logs the error and returns null.
        return Runner.safeRun(() -> {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            return constructor.newInstance();
        });
    }

    @SuppressWarnings("all")
    public static Entry<String, Object> fetch(Object obj, Field field) {
        if (obj == null || field == null) {
            return null;
        }

        try {
            field.setAccessible(true);

            Object value = field.get(obj);
            if (Checker.isEmptyString(value)) {
                return null;
            }

            return new Entry<>(field.getName(), value);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return null;
        }
    }

    @SuppressWarnings("all")
    public static Object fetchValue(Object obj, Field field) {
        if (obj == null || field == null) {
            return null;
        }

        try {
            field.setAccessible(true);

            return field.get(obj);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * 获取 class 中泛型的实际类型
     */
    public static <T> Class<T> getGenericClass(Class clazz) {
        return getGenericClass(clazz, 0);
    }

    /**
     * 获取 class 中泛型的实际类型
     *
     * @param idx 泛型的索引
     */
    public static <T> Class<T> getGenericClass(Class clazz, int idx) {
        // Works only when clazz's direct superclass is parameterized. For class UserDao extends
        // Dao<User>, index 0 returns User.class. Otherwise the cast fails, and an idx past the
        // argument count throws ArrayIndexOutOfBoundsException.
        ParameterizedType type = (ParameterizedType) clazz.getGenericSuperclass();
        return (Class<T>) type.getActualTypeArguments()[idx];
    }

    /**
     * 分析数据结构 (Type等)
     */
    public static Map<String, Object> analyzeStructure(Class clazz) {
        Map<String, Object> structure = new HashMap<>();

        List<Field> fields = fetchFields(clazz);
        for (Field field : fields) {
            Class fieldType = field.getType();
            // Base types and fields typed as clazz itself map to a simple name; every other type
            // becomes a nested map. For class Node { String name; Node next; } the result is
            // {name=String, next=Node}.
            if (Checker.isBaseType(fieldType) || fieldType.equals(clazz)) {
                structure.put(field.getName(), fieldType.getSimpleName());
            } else {
                structure.put(field.getName(), analyzeStructure(fieldType));
            }
        }

        return structure;
    }
}
