package garteto;

/**
 * What the registration steps need of their host activity; a step's onAttach fails when the host
 * does not implement it. The steps cast it to RegisterActivity for the header and back button.
 */
public interface OnFragmentInteractionListener {
}
