/*
 * Tests Base through a Person subclass. toString must render the public fields as JSON, leaving
 * out the isEmpty and isSuccess flags. fuse copies non-empty fields from another object of the
 * same class.
 */
package im.dart.boot.common.data;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BaseTest {

    public static class Person extends Base implements EmptyData, StateData {
        public String name;
        public Integer age;

        Person(String name, Integer age) {
            this.name = name;
            this.age = age;
        }

        @Override
        public boolean isEmpty() {
            return name == null;
        }

        @Override
        public boolean isSuccess() {
            return true;
        }
    }

    public static class Other extends Base {
        public String name = "other";
    }

    @Test
    void toStringIsJsonWithoutIgnoredFlags() {
        assertEquals("{\"name\":\"Ann\",\"age\":30}", new Person("Ann", 30).toString());
    }

    @Test
    void fuseCopiesNonEmptyFieldsOfSameClassOnly() {
        Person person = new Person("Ann", 30);
        // The source's null age is skipped, so 30 survives while the name changes to Bob.
        person.fuse(new Person("Bob", null));
        assertEquals("Bob", person.name);
        assertEquals(30, person.age);

        // An empty string also counts as empty, so the name stays Bob while the age becomes 40.
        person.fuse(new Person("", 40));
        assertEquals("Bob", person.name);
        assertEquals(40, person.age);

        // Both a null argument and a different Base subclass must be ignored without throwing.
        person.fuse(null);
        person.fuse(new Other());
        assertEquals("Bob", person.name);
    }
}
