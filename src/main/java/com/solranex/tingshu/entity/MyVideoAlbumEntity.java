/*
 * Declares an entity type that has no fields or methods.
 */
package com.solranex.tingshu.entity;

public class MyVideoAlbumEntity {
}
