// Stand-in for the LianLian face/OCR SDK (not served; native models and a camera device): the card
// result handed to the OCR detect callbacks; nothing is recognised here, so none is ever made.
package detect;

public class CardDetectResult {
}
