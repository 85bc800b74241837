/*
 * Property reference identified by its owner, name, signature and descriptor, which it uses for
 * equality, hashing and text output. Resolution stays inside this class: resolveSelf returns this
 * object, and getResolved stores it in the inherited resolved field on first use. Another
 * Resolvable compares equal when it equals that resolved form.
 */
package unnamed;

public final class PropertyReference extends PropertyBase implements Reflective, Resolvable {
    public final boolean isSynthetic;

    @Override
    public final ResolvedProperty resolveSelf() {
        ReflectionSupport.instance.getClass();
        return this;
    }

    @Override
    public final Object getDisplayName() {
        return this.owner.getClass().getSimpleName();
    }

    /**
     * Synthetic references return themselves directly. Otherwise the inherited cache is filled on
     * first use, and whatever it holds is returned from then on.
     */
    public final ResolvedProperty getResolved() {
        if (this.isSynthetic) {
            return this;
        }
        ResolvedProperty it = this.resolved;
        if (it == null) {
            this.resolveSelf();
            this.resolved = this;
            it = this;
        }
        return it;
    }

    public PropertyReference(Object o, Class<?> cls, String str, String signature, int i) {
        // Only bit 0 of i reaches the superclass, as a boolean: 3 and 1 give true, while 2 gives
        // false.
        super(o, cls, str, signature, (i & 1) == 1);
        this.isSynthetic = false;
    }

    @Override
    public final boolean equals(Object o) {
        boolean areEqual;
        if (o == this) {
            areEqual = true;
        } else if (o instanceof PropertyReference) {
            PropertyReference propertyReference = (PropertyReference) o;
            Object descriptor = getDescriptor();
            Object descriptor11 = propertyReference.getDescriptor();
            // Two references are equal when they share descriptor, name, signature and owner.
            if (descriptor.equals(descriptor11) && this.name.equals(propertyReference.name) && this.signature.equals(propertyReference.signature) && UiUtils.areEqual(this.owner, propertyReference.owner)) {
                areEqual = true;
            } else {
                areEqual = false;
            }
        } else if (o instanceof Resolvable) {
            areEqual = o.equals(getResolved());
        } else {
            areEqual = false;
        }
        return areEqual;
    }

    @Override
    public final int hashCode() {
        Object descriptor = getDescriptor();
        // Computes (descriptor * 31 + name) * 31 + signature. The owner is left out, and equal
        // objects still hash alike.
        return this.signature.hashCode() + (this.name.hashCode() + descriptor.hashCode() * 31) * 31;
    }

    @Override
    public final String toString() {
        String str;
        // If the cached resolved form is a different object, its text is returned. Otherwise the
        // fallback text is built.
        ResolvedProperty resolved = getResolved();
        if (resolved != this) {
            return resolved.toString();
        }
        StringBuilder it = new StringBuilder();
        it.append("property ");
        it.append(this.name);
        it.append(" (Kotlin reflection is not available)");
        str = it.toString();
        return str;
    }
}
