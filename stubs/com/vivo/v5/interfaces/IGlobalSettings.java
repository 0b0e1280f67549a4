// Stand-in for the vivo V5 web kernel SDK (no registry serves it): a settings service of the V5 core; the app calls none of its members.
package com.vivo.v5.interfaces;

public interface IGlobalSettings {
}
