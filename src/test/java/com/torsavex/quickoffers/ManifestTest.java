/*
 * Walks the compiled classes under target/classes/com/torsavex recursively and loads each one
 * without initializing it. For every concrete Activity whose simple name does not start with
 * Abstract, it asks the package manager for that activity's info, which fails the test if the
 * manifest does not declare it.
 */
package com.torsavex.quickoffers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {

    @Test
    public void declaresEveryActivityOfTheApp() throws Exception {
        declared(RuntimeEnvironment.getApplication(), new File("target/classes"), "com/torsavex");
    }

    private static void declared(Context context, File root, String path) throws Exception {
        // The directory must already exist, so the classes need to be compiled into target/classes
        // before this runs.
        for (File file : new File(root, path).listFiles()) {
            String name = path + "/" + file.getName();
            if (file.isDirectory()) {
                declared(context, root, name);
            } else if (name.endsWith(".class")) {
                // Dropping the 6 characters of ".class" and turning slashes into dots maps
                // "com/torsavex/x/Foo.class" to "com.torsavex.x.Foo". Passing false keeps static
                // initializers from running.
                Class<?> c = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false,
                        ManifestTest.class.getClassLoader());
                // the bases of the screens are named Abstract*, not all of them declared abstract
                if (Activity.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())
                        && !c.getSimpleName().startsWith("Abstract")) {
                    // throws NameNotFoundException for an activity the manifest leaves out
                    context.getPackageManager().getActivityInfo(new ComponentName(context, c), PackageManager.GET_META_DATA);
                }
            }
        }
    }
}
