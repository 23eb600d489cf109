/*
 * Empty final class with no fields, methods or nested types.
 */
package com.jaltalix.memeMaker;

public final class MemeMakerApplication_ComponentTreeDeps {
}
