/*
 * Builds one set of file mappings for a single jetifier run: each AAR of the given directories is
 * mapped to a same-named copy in OUT_DIR, and each arouter-compiler jar is mapped into OUT_DIR for
 * good. After the one transform, the AAR copies are moved back over their originals. The path file
 * then lists the new compiler jars ahead of the untouched class path entries.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.*;

/**
 * Gradle's android.enableJetifier for Maven: android.support.* -> androidx, with jetifier-processor.
 * usage (run by maven-antrun-plugin on its plugin class path): OUT_DIR PLUGIN_CLASSPATH AAR_DIR...
 * Jetifies every X.aar of each AAR_DIR in place, and each arouter-compiler jar of PLUGIN_CLASSPATH into
 * OUT_DIR; writes OUT_DIR/processorpath.txt: the jetified jars, then the rest of PLUGIN_CLASSPATH.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        // args[0] is OUT_DIR, args[1] the plugin class path, and args[2] onwards the AAR
        // directories; only the first two must be given.
        File outDir = new File(args[0]);
        outDir.mkdirs();
        Set<FileMapping> mappings = new HashSet<>();
        Map<File, File> inPlace = new HashMap<>();
        for (int i = 2; i < args.length; i++) {
            File[] aars = new File(args[i]).listFiles((d, n) -> n.endsWith(".aar"));
            // listFiles gives null for a path that is not a directory, so such an argument adds
            // nothing instead of failing.
            for (File aar : aars == null ? new File[0] : aars) {
                File tmp = new File(outDir, aar.getName());
                mappings.add(new FileMapping(aar, tmp));
                inPlace.put(tmp, aar);
            }
        }
        List<String> processorPath = new ArrayList<>(), rest = new ArrayList<>();
        for (String entry : args[1].split(File.pathSeparator)) {
            String name = new File(entry).getName();
            if (name.startsWith("arouter-compiler-") && name.endsWith(".jar")) {
                File out = new File(outDir, name);
                mappings.add(new FileMapping(new File(entry), out));
                processorPath.add(out.getPath());
            } else if (!entry.isEmpty()) {
                rest.add(entry);
            }
        }
        processorPath.addAll(rest);
        // Processor.Companion.createProcessor3(config, <Kotlin defaults>) through its $default bridge:
        // mask 126 = default for every argument but the config
        Method create = null;
        for (Method m : Processor.Companion.class.getMethods()) if (m.getName().equals("createProcessor3$default")) create = m;
        // The bridge takes the companion as receiver, the seven arguments, the mask and a null
        // marker. 126 is binary 1111110, so bits 1 to 6 take the defaults for arguments two to
        // seven, and the given config is kept.
        Processor processor = (Processor) create.invoke(null, Processor.Companion,
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null, 126, null);
        processor.transform2(mappings, true, false); // copy unchanged libraries too
        // Only the AAR copies move back, each overwriting its original; the compiler jars stay in
        // OUT_DIR, where processorpath.txt points.
        for (Map.Entry<File, File> e : inPlace.entrySet())
            Files.move(e.getKey().toPath(), e.getValue().toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.write(new File(outDir, "processorpath.txt").toPath(),
                String.join(File.pathSeparator, processorPath).getBytes("UTF-8"));
        System.out.println("Jetify: " + mappings.size() + " files");
    }
}
