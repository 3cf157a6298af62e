/*
 * Node element contract whose four int-returning reads take a measure context, an item and an int,
 * while seekTo takes a scope and a long and returns a MeasureOutcome.
 */
package garteto;

public interface SampleSource extends NodeElement {
    int readFormat(MeasureContext measureContext, MeasurableItem measurableItem, int i);

    int readMetadata(MeasureContext measureContext, MeasurableItem measurableItem, int i);

    int readSampleData(MeasureContext measureContext, MeasurableItem measurableItem, int i);

    int skipSamples(MeasureContext measureContext, MeasurableItem measurableItem, int i);

    MeasureOutcome seekTo(MeasuringScope measuringScope, MeasurableItem measurableItem, long j);
}
