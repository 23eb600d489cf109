import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Maven Central serves the Compose compiler plugin only in its "embeddable" form, built for the
 * shaded compiler (org.jetbrains.kotlin.com.intellij...), while kotlin-maven-plugin runs the
 * unshaded one. This copies the plugin jar with those names mapped back to com.intellij...
 * Usage: java -cp asm.jar:asm-commons.jar RemapComposePlugin.java in.jar out.jar
 */
public class RemapComposePlugin {
  private static final String SHADED = "org/jetbrains/kotlin/com/intellij/";

  public static void main(String[] args) throws Exception {
    Remapper remapper = new Remapper() {
      @Override
      public String map(String name) {
        return name.startsWith(SHADED) ? "com/intellij/" + name.substring(SHADED.length()) : name;
      }
    };
    try (JarFile in = new JarFile(args[0]); JarOutputStream out = new JarOutputStream(new FileOutputStream(args[1]))) {
      for (Enumeration<JarEntry> entries = in.entries(); entries.hasMoreElements(); ) {
        JarEntry entry = entries.nextElement();
        byte[] bytes;
        try (InputStream stream = in.getInputStream(entry)) {
          bytes = stream.readAllBytes();
        }
        if (entry.getName().endsWith(".class")) {
          ClassWriter writer = new ClassWriter(0);
          new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
          bytes = writer.toByteArray();
        }
        out.putNextEntry(new JarEntry(entry.getName()));
        out.write(bytes);
        out.closeEntry();
      }
    }
  }
}
