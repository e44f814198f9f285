/*
 * Holds an immutable pair of a library name and a version string. It rejects nulls when built, and
 * equality and hashing are based on both strings.
 */
package app.library;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * The name is checked first, so if both are null the message names libraryName.
     */
    public LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) o;
            return this.libraryName.equals(other.libraryName) && this.version.equals(other.version);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both fields that equals compares, so equal objects always get equal hashes.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        // Yields, for example, "LibraryVersion{libraryName=a, version=1}"; String.join with an
        // empty separator simply concatenates its three parts.
        return String.join("", new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName)
                .append(", version="), this.version, "}");
    }
}
