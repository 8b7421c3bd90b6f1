// Stand-in for the LianLian face/OCR SDK (not served; native models and a camera device): the card
// result handed to the OCR detect callbacks with the card it found; it carries nothing more.
package detect;

public class CardDetectResult {
}
