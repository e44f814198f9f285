// Stand-in for Glide's ModelLoader (model internal): what a LoaderFactory builds.
package loader;

public interface DataLoader {
}
