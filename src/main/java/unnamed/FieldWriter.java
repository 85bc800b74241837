/*
 * Records one field of a class being written and links it into the owning ClassWriter's field
 * list. The constructor appends it at the tail through firstField and lastField, and interns its
 * name and descriptor as UTF-8 constants. It also interns the signature and constant value, but
 * only when they are given. The two annotation methods each start an annotation's bytes and create
 * an AnnotationWriter for it. They push that writer onto the front of a visible or invisible
 * chain, so the newest annotation comes first.
 */
package unnamed;

public final class FieldWriter {

    public final ClassWriter classWriter;
    public final int access;
    public final int nameIndex;
    public final int descriptorIndex;
    /**
     * Stays 0 when no signature is given.
     */
    public int signatureIndex;
    /**
     * Stays 0 when no constant value is given.
     */
    public int valueIndex;
    public Attribute attributes;
    public AnnotationWriter visibleAnnotations;
    public AnnotationWriter invisibleAnnotations;
    public AnnotationWriter visibleTypeAnnotations;
    public AnnotationWriter invisibleTypeAnnotations;
    /**
     * Link to the next field in the ClassWriter's list; null on the last one.
     */
    public FieldWriter next = null;

    public FieldWriter(ClassWriter classWriter, int access, String name, String descriptor, String signature, Object value) {
        // The first field heads the list, and later ones hang off the previous tail.
        if (classWriter.firstField == null)
            classWriter.firstField = this;
        else
            classWriter.lastField.next = this;
        classWriter.lastField = this;
        this.classWriter = classWriter;
        this.access = access;
        this.nameIndex = classWriter.newUtf8(name);
        this.descriptorIndex = classWriter.newUtf8(descriptor);
        if (signature != null)
            signatureIndex = classWriter.newUtf8(signature);
        if (value != null)
            valueIndex = classWriter.newConst(value).index;
    }

    public final AnnotationWriter addAnnotation(String desc, boolean visible) {
        ByteBuilder b = new ByteBuilder();
        b.putShort(this.classWriter.newUtf8(desc));
        // A zero placeholder follows the two-byte type index.
        b.putShort(0);
        // The offset 2 handed to the writer is the position of that zero placeholder.
        AnnotationWriter a = new AnnotationWriter(this.classWriter, true, b, b, 2);
        if (visible) {
            a.next = visibleAnnotations;
            visibleAnnotations = a;
        } else {
            a.next = invisibleAnnotations;
            invisibleAnnotations = a;
        }
        return a;
    }

    public final AnnotationWriter addTypeAnnotation(int typeRef, ByteBuilder typePath, String desc, boolean visible) {
        ByteBuilder b = new ByteBuilder();
        AnnotationWriter.writeTypeRef(typeRef, typePath, b);
        b.putShort(this.classWriter.newUtf8(desc));
        b.putShort(0);
        // b.length - 2 points at the zero placeholder, which comes after the variable-length type
        // reference and path.
        AnnotationWriter a = new AnnotationWriter(this.classWriter, true, b, b, b.length - 2);
        if (visible) {
            a.next = visibleTypeAnnotations;
            visibleTypeAnnotations = a;
        } else {
            a.next = invisibleTypeAnnotations;
            invisibleTypeAnnotations = a;
        }
        return a;
    }

}
