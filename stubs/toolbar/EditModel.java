// Stand-in for the maker's chat toolbar library (its edit-mode enum, under the name the app uses).
package toolbar;

/** What the chat toolbar shows below the input: nothing (keyboard), stickers or the recorder. */
public enum EditModel {
    DEFAULT,
    STICKER,
    VOICE
}
