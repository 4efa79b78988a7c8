package model;

/**
 * The type a media list is filtered to; the order is the one IndexTable maps.
 */
public enum MediaType {
    IMAGE, FAVORITE, VIDEO, GIF, ALL
}
