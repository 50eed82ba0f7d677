// Stand-in for LaunchWrapper's LaunchClassLoader: loads the game's and the mods' classes itself, child first,
// and passes every class's bytes through the registered transformers before defining it.
package net.minecraft.launchwrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LaunchClassLoader extends URLClassLoader {
    private final List<IClassTransformer> transformers = new ArrayList<IClassTransformer>();
    private final List<String> classLoaderExceptions = new ArrayList<String>(Arrays.asList(
            "java.", "javax.", "sun.", "jdk.", "org.objectweb.asm.", "net.minecraft.launchwrapper.", "org.junit.", "org.hamcrest.", "junit."));

    public LaunchClassLoader(URL[] sources) {
        super(sources, LaunchClassLoader.class.getClassLoader());
    }

    public void registerTransformer(String transformerClassName) throws ReflectiveOperationException {
        // A transformer that fails to load throws here, whereas LaunchWrapper logs the error and
        // goes on without it.
        this.transformers.add((IClassTransformer) this.loadClass(transformerClassName).newInstance());
    }

    public List<IClassTransformer> getTransformers() {
        // Returns the live, changeable list, whereas LaunchWrapper gives an unmodifiable view.
        return this.transformers;
    }

    /** The class's bytes as they stand in the jar, before any transformer. */
    public byte[] getClassBytes(String name) throws IOException {
        URL resource = this.findResource(name.replace('.', '/') + ".class");
        if (resource == null) {
            return null;
        }
        try (InputStream in = resource.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : this.classLoaderExceptions) {
            if (name.startsWith(prefix)) {
                return super.loadClass(name, resolve);
            }
        }
        synchronized (this.getClassLoadingLock(name)) {
            Class<?> loaded = this.findLoadedClass(name);
            if (loaded == null) {
                byte[] bytes;
                try {
                    bytes = this.getClassBytes(name);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                if (bytes == null) {
                    return super.loadClass(name, resolve);
                }
                for (IClassTransformer transformer : this.transformers) {
                    bytes = transformer.transform(name, name, bytes);
                }
                loaded = this.defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                this.resolveClass(loaded);
            }
            return loaded;
        }
    }
}
