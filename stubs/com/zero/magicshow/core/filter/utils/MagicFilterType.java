// Stand-in for MagicCamera's filter types (com.zero.magicshow): only the plain one is used.
package com.zero.magicshow.core.filter.utils;

public enum MagicFilterType {
    NONE
}
