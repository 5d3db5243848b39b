import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Rewrites type names in every class of a jar: java -cp asm.jar:asm-commons.jar Remap.java in.jar out.jar from=to ...
 * A pair whose "from" ends in '/' maps a package prefix, otherwise one class. Used to move Caldroid's support-library
 * references to AndroidX (what Jetifier does) and to unshade the Kotlin Android Extensions plugin.
 */
public class Remap {
    public static void main(String[] args) throws IOException {
        Map<String, String> exact = new HashMap<>();
        Map<String, String> prefixes = new LinkedHashMap<>();
        for (int i = 2; i < args.length; i++) {
            String[] p = args[i].split("=", 2);
            (p[0].endsWith("/") ? prefixes : exact).put(p[0], p[1]);
        }
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                String m = exact.get(name);
                if (m != null) return m;
                for (Map.Entry<String, String> e : prefixes.entrySet())
                    if (name.startsWith(e.getKey())) return e.getValue() + name.substring(e.getKey().length());
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                String name = e.getName();
                if (name.endsWith(".class")) {
                    ClassWriter w = new ClassWriter(0);
                    new ClassReader(data).accept(new ClassRemapper(w, remapper), 0);
                    data = w.toByteArray();
                    name = remapper.map(name.substring(0, name.length() - 6)) + ".class";
                } else if (name.startsWith("META-INF/services/")) {
                    String text = new String(data, "UTF-8");
                    for (Map.Entry<String, String> p : prefixes.entrySet())
                        text = text.replace(p.getKey().replace('/', '.'), p.getValue().replace('/', '.'));
                    data = text.getBytes("UTF-8");
                }
                out.putNextEntry(new ZipEntry(name));
                out.write(data);
            }
        }
    }
}
