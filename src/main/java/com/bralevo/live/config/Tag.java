/*
 * Categories attached to config options; an option may carry several or none.
 */
package com.bralevo.live.config;

public enum Tag {
    NETWORK, GAMES
}
