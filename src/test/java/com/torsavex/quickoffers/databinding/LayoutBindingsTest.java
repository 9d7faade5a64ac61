/*
 * Inflates every layout resource of the app under Robolectric with the app theme. For each layout
 * the data binding compiler tagged, it checks that the binding class is named after the layout. It
 * also checks that executePendingBindings runs both before any variable is set and after each
 * public one-argument setter gets a value from freshInstance. Layouts without that tag must carry
 * no "layout/" tag at all. At the end the names bound are compared with the binding class files
 * under target/classes, so a generated binding with no layout fails the test.
 */
package com.torsavex.quickoffers.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torsavex.quickoffers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingsTest {

    @Test
    public void everyLayoutInflatesAndEveryBindingBindsItsOwn() throws Exception {
        // Layouts are inflated against the app theme so theme attributes in them resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.QuickOffersTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        Set<String> bound = new TreeSet<>();
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            ViewGroup parent = new FrameLayout(context); // a parent for the <merge> layouts
            inflater.inflate(layout.getInt(null), parent, true);
            // Only the first child is read: a <merge> layout adds its children straight into the
            // parent, and any other layout adds its root there.
            Object tag = parent.getChildAt(0).getTag();
            // A data binding layout's root carries the tag "layout/<name>_0", and any other
            // "layout/" tag means the tag and the file name disagree.
            if (!("layout/" + name + "_0").equals(tag)) {
                assertFalse(name + " is tagged " + tag, String.valueOf(tag).startsWith("layout/"));
                continue;
            }
            // The layout is inflated a second time, with no parent and no component, to get the
            // binding object itself.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), null, false, null);
            StringBuilder expected = new StringBuilder();
            // The expected class name is the layout name in camel case plus "Binding", so
            // "list_item_all_my_cars" becomes "ListItemAllMyCarsBinding".
            for (String word : name.split("_")) {
                expected.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            assertEquals(name, expected + "Binding", binding.getClass().getSimpleName());
            try {
                // The first pass runs every expression with the variables still unset, so the
                // layout must cope with null or default values.
                binding.executePendingBindings(); // its variables not set yet
                // Every declared method is offered, but freshInstance returns null for anything
                // other than a public one-argument setter, and those methods are skipped.
                for (Method setter : binding.getClass().getDeclaredMethods()) {
                    Object value = freshInstance(setter);
                    if (value != null) {
                        setter.invoke(binding, value);
                    }
                }
                binding.executePendingBindings();
            } catch (Exception | Error e) {
                throw new AssertionError("binding " + name, e);
            }
            bound.add(binding.getClass().getSimpleName());
        }
        Set<String> classes = new TreeSet<>();
        // The path is relative to the working directory, so the test expects to run from the
        // module root after the main classes are compiled there.
        for (String file : new File("target/classes/com/torsavex/quickoffers/databinding").list()) {
            if (file.endsWith("Binding.class")) {
                classes.add(file.substring(0, file.length() - ".class".length()));
            }
        }
        assertEquals("binding classes without their layout", classes, bound);
    }

    /**
     * A value for the variable a public setter takes: false/0 for a primitive or its box, else a new instance
     * when its type has a public no-arg constructor, its String fields "" as the server never leaves the codes
     * out, else null.
     */
    private static Object freshInstance(Method setter) throws Exception {
        if (!Modifier.isPublic(setter.getModifiers()) || !setter.getName().startsWith("set")
                || setter.getParameterCount() != 1) {
            return null;
        }
        // MethodType.unwrap turns a box such as Integer into its primitive, so a boxed setter gets
        // the same default as a primitive one, while other types pass through unchanged.
        Class<?> type = MethodType.methodType(setter.getParameterTypes()[0]).unwrap().returnType();
        if (type.isPrimitive()) {
            // A new one-element array of the primitive type holds its default, so this yields
            // false, 0 or '\0', boxed.
            return Array.get(Array.newInstance(type, 1), 0);
        }
        for (Constructor<?> constructor : type.getConstructors()) {
            if (constructor.getParameterCount() == 0) {
                Object value = constructor.newInstance();
                // The walk goes up to Object, because each private String field is declared on the
                // class that owns it.
                for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
                            field.setAccessible(true);
                            // Only null strings are replaced, so values the constructor sets stay.
                            if (field.get(value) == null) {
                                field.set(value, "");
                            }
                        }
                    }
                }
                return value;
            }
        }
        // Without a public no-argument constructor the setter is skipped.
        return null;
    }
}
