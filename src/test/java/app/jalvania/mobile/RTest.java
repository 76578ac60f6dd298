/*
 * Walks every nested class of R by reflection and checks its static int ids: each carries 0x7f in
 * its top byte, shares one type byte with its siblings, and is unique within the class. Type bytes
 * must also differ between classes.
 */
package app.jalvania.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void eachTypeHasItsOwnTypeByteAndDistinctIds() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Set<Integer> ids = new HashSet<>();
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                    continue;
                }
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // The unsigned shift keeps the sign bit from spreading: 0x7f020001 gives 0x7f.
                assertEquals(name + " package", 0x7f, id >>> 24);
                // For example, 0x7f020001 yields type byte 0x02.
                int idType = (id >>> 16) & 0xff;
                if (typeByte == null) {
                    typeByte = idType;
                }
                assertEquals(name + " type byte", (int) typeByte, idType);
                assertTrue(name + " repeats an id", ids.add(id));
            }
            assertTrue(type.getSimpleName() + " holds no ids", typeByte != null);
            // put returns the earlier owner of this byte, so a clash is caught here.
            String other = typeOwners.put(typeByte, type.getSimpleName());
            assertTrue(type.getSimpleName() + " shares its type byte with " + other, other == null);
        }
        // Clashes fail above, so this counts seven nested classes.
        assertEquals(7, typeOwners.size());
    }
}
