package model;

/** A card of the player's bottom card panel, as its click listener hands it on. */
public interface PlaylistUiCard {
}
