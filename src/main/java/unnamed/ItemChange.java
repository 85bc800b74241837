/*
 * Three-valued enum, NO_OP, ADD and REMOVE, with no fields or behavior.
 */
package unnamed;

public enum ItemChange {
    NO_OP, ADD, REMOVE
}
