/*
 * Tests ReflectUtils on small nested classes. It covers field listing (a class's own fields before
 * inherited ones, with static fields left out), lookup and setting by name ignoring case, reading
 * non-null values into entries or maps, resolving a superclass type argument, and describing a
 * class as a nested map of type names.
 */
package im.dart.boot.common.util;

import im.dart.boot.common.data.Entry;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class ReflectUtilsTest {

    static class Point {
        int x;
    }

    static class Parent {
        private static final long serialVersionUID = 1L;
        String name;
    }

    static class Child extends Parent {
        Integer age;
        Point point;
        List<String> tags;
    }

    static class Node {
        static final String TYPE = "node";
        String name;
        Node parent;
    }

    static class Holder<T> {
    }

    static class StringHolder extends Holder<String> {
    }

    private static List<String> names(List<Field> fields) {
        return fields.stream().map(Field::getName).collect(Collectors.toList());
    }

    @Test
    void fieldsValuesAndStructure() {
        // Child's own fields come first, then Parent's name; Parent's static serialVersionUID is
        // not listed.
        assertEquals(List.of("age", "point", "tags", "name"), names(ReflectUtils.fetchFields(Child.class)));
        // Lookup ignores case, so "NAME" finds the field name.
        assertEquals("name", ReflectUtils.getFieldByName(Child.class, "NAME").getName());

        Child child = ReflectUtils.newObj(Child.class);
        assertTrue(ReflectUtils.setFieldValue(child, "Name", "Ann"));
        assertTrue(ReflectUtils.setFieldValue(child, ReflectUtils.getFieldByName(Child.class, "age"), 7));
        // An unknown field name returns false rather than throwing.
        assertFalse(ReflectUtils.setFieldValue(child, "missing", 1));
        assertEquals("Ann", child.name);

        List<Entry<String, Object>> entries = ReflectUtils.fields(child);
        // point and tags are null and are skipped, leaving age and name in fetchFields order.
        assertEquals(List.of("age", "name"), entries.stream().map(Entry::getKey).collect(Collectors.toList()));
        assertEquals(7, entries.get(0).getValue());
        // Names passed after the object are excluded, leaving only age.
        assertEquals(Map.of("age", 7), ReflectUtils.toMap(child, "name"));
        assertEquals(List.of("point", "tags"), ReflectUtils.fetchNullField(child));
        // Resolves String, the type argument StringHolder passes to Holder.
        assertEquals(String.class, ReflectUtils.getGenericClass(StringHolder.class));

        // Base types become simple class names, and a field of another class expands to a map of
        // that class's fields. The List field gives an empty map; like Runnable below, List
        // declares no instance fields.
        assertEquals(Map.of("age", "Integer", "point", Map.of("x", "int"), "tags", Map.of(), "name", "String"),
                ReflectUtils.analyzeStructure(Child.class));
        assertTrue(ReflectUtils.fetchFields(Runnable.class).isEmpty());
    }

    @Test
    void staticFieldsAreLeftOutAndSelfReferenceStops() {
        Node node = new Node();
        node.name = "root";
        // The static TYPE constant is left out.
        assertEquals(List.of("name", "parent"), names(ReflectUtils.fetchFields(Node.class)));
        // The null parent is skipped, just as null fields are skipped by fields().
        assertEquals(Map.of("name", "root"), ReflectUtils.toMap(node));
        // parent has Node's own type, so it is given by name instead of being expanded, which
        // stops endless recursion.
        assertEquals(Map.of("name", "String", "parent", "Node"), ReflectUtils.analyzeStructure(Node.class));
    }
}
