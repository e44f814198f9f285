// Stand-in for Firebase's LibraryVersionComponent.VersionExtractor (components internal): says which version fact to read.
package app.library;

public interface VersionExtractor {
}
