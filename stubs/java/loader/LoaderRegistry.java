// Stand-in for Glide's MultiModelLoaderFactory (model internal): handed to each factory's build; these factories read nothing from it.
package loader;

public final class LoaderRegistry {
}
