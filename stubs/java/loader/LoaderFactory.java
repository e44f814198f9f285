// Stand-in for Glide's ModelLoaderFactory (model internal): builds a loader.
package loader;

public interface LoaderFactory {
    DataLoader build(LoaderRegistry registry);
}
