/*
 * Holds one publicly assignable ImageEnhanceApi reference and nothing else.
 */
package ai.api;

public final class ModuleRequestHolder {

    public ImageEnhanceApi request;
}
