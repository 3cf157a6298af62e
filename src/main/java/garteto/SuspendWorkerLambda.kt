/*
 * Implements three three-argument suspend steps of a client request pipeline as one state machine.
 * Variant 0 executes a request and checks the response against a captured list of validators.
 * Variant 1 runs the rest of the pipeline under a child job linked to the client's job. Variant 2
 * wraps a sender in a SendScope and passes it to a captured handler. invoke never runs the current
 * instance: it builds a new one, copies its arguments into the mutable fields and starts
 * resumeBlock with Unit, which then steps through label values and keeps in pending what it needs
 * after a suspension.
 */
package garteto

// Suspend lambda shared by three request handlers; [variant] selects which one runs.
class SuspendWorkerLambda : SuspendLambdaBase, Lambda3 {
    @JvmField
    var label = 0

    /**
     * The request argument; it is cleared once it has been handed to the next call.
     */
    @JvmField
    var requestBuilder: RequestBuilder? = null

    /**
     * Holds what must outlive a suspension: the executed call in variant 0 and the child job in
     * variant 1. In variant 2 it holds the sender until the handler runs.
     */
    @JvmField
    var pending: Any? = null

    @JvmField
    val variant: Int

    /**
     * The validator list in variant 0, the plugin scope in variant 1 and the plugin instance in
     * variant 2.
     */
    @JvmField
    val captured: Any?

    @JvmField
    var receiver: Any? = null

    /**
     * Used for variants 0 and 1.
     */
    constructor(captured: Any?, completion: CoroutineContinuation?, variant: Int) : super(3, completion) {
        this.variant = variant
        this.captured = captured
    }

    /**
     * Always builds variant 2 and keeps the handler in receiver, so the new instance can itself be
     * invoked again.
     */
    constructor(handler: Lambda3?, instance: ClientPluginInstance?, completion: CoroutineContinuation?) : super(3, completion) {
        this.variant = 2
        this.receiver = handler
        this.captured = instance
    }

    /**
     * Any variant other than 0 and 1 takes the variant 2 path.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = first as SendScope?
                val request = second as RequestBuilder?
                val continuation = third as CoroutineContinuation?
                val lambda = SuspendWorkerLambda(captured as List<*>?, continuation, 0)
                lambda.receiver = scope
                lambda.requestBuilder = request
                return lambda.resumeBlock(UnitValue.INSTANCE)
            }
            1 -> {
                val request = first as RequestBuilder?
                val proceed = second as Lambda1?
                val continuation = third as CoroutineContinuation?
                val lambda = SuspendWorkerLambda(captured as ClientPluginScope?, continuation, 1)
                lambda.requestBuilder = request
                lambda.receiver = proceed
                return lambda.resumeBlock(UnitValue.INSTANCE)
            }
            else -> {
                val sender = first as RequestSender?
                val request = second as RequestBuilder?
                val continuation = third as CoroutineContinuation?
                val lambda = SuspendWorkerLambda(receiver as Lambda3?, captured as ClientPluginInstance?, continuation)
                lambda.pending = sender
                lambda.requestBuilder = request
                return lambda.resumeBlock(UnitValue.INSTANCE)
            }
        }
    }

    /**
     * label is the resume point: 0 on the first entry and 1 after the first suspending call.
     * Variant 0 also uses 2, after validation. Any other value throws.
     */
    // The body receives the raw result: the value, or the failure that throwOnFailure rethrows.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        resumeBlock(result.exceptionOrNull()?.let { ResultKt.createFailure(it) } ?: result.getOrNull())

    /**
     * Returns COROUTINE_SUSPENDED whenever a step suspends, and otherwise the step's result.
     */
    fun resumeBlock(result: Any?): Any? {
        var outcome = result
        val variant = this.variant
        val captured = this.captured
        when (variant) {
            // sends the request, then validates the response of the call
            0 -> {
                val scope = this.receiver as SendScope?
                val request = this.requestBuilder
                var returnValue: Any? = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        returnValue = this.pending as ClientCall?
                        ResultChecks.throwOnFailure(outcome)
                        return returnValue
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    // The fields are cleared, but the locals scope and request still hold the
                    // values for the execute call.
                    this.receiver = null
                    this.requestBuilder = null
                    this.label = 1
                    // execute may return the call directly; in that case validation runs at once
                    // without suspending.
                    outcome = scope!!.sender.execute(request, this)
                    if (outcome === returnValue) {
                        return returnValue
                    }
                }
                // Label 1 resumes here with the executed call as its outcome.
                val call = outcome as ClientCall?
                val validators = captured as List<*>?
                val response = call!!.response()
                this.receiver = null
                this.requestBuilder = null
                // The call is kept in pending so that, if validation suspends, the label 2 branch
                // can return it after resuming, unless validation failed, in which case the
                // failure is rethrown.
                this.pending = call
                this.label = 2
                // If validation finishes without suspending, the call is returned at once.
                if (ResponseValidation.validate(validators, response, this) !== returnValue) {
                    returnValue = call
                }
                return returnValue
            }
            // runs the rest of the pipeline inside a child job tied to the client's job
            1 -> {
                val request = this.requestBuilder
                val proceed = this.receiver as Lambda1?
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                val job: CompletableChildJob
                var failure: Throwable? = null
                if (label == 0) {
                    ResultChecks.throwOnFailure(outcome)
                    // The child job's parent is the request's current execution context.
                    val parentJob = request!!.executionContext
                    job = CompletableChildJob(parentJob)
                    // The client's coroutine context must contain a Job, or the !! throws.
                    val element = (captured as ClientPluginScope).client.coroutineContext.get(CoroutineKeys.JOB)!!
                    val clientJob = element as CoroutineJob
                    val logger = LifecycleLogging.LOGGER
                    // Registers a callback holding the child job on the client job's completion,
                    // and a callback holding the returned handle on the child job's completion.
                    val handle = clientJob.invokeOnCompletion(CompletionCallback(29, job))
                    job.invokeOnCompletion(DisposeCallback(0, handle))
                    var proceedResult: Any? = null
                    try {
                        // From here on the request runs under the child job for the rest of the
                        // pipeline.
                        request.executionContext = job
                        this.requestBuilder = null
                        this.receiver = null
                        this.pending = job
                        this.label = 1
                        // An error thrown directly by proceed is caught and handled in the same
                        // way as a failure delivered on resume.
                        proceedResult = proceed!!.invoke(this)
                    } catch (e: Throwable) {
                        failure = e
                    }
                    // Returns early only when proceed suspends without an error; a direct result
                    // or a thrown error goes on to complete the job.
                    if (failure == null && proceedResult === suspended) {
                        return suspended
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    job = this.pending as CompletableChildJob
                    try {
                        ResultChecks.throwOnFailure(outcome)
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                val cause = failure
                if (cause != null) {
                    // the job fails with the same cause before it is rethrown
                    try {
                        job.makeCompleting(ExceptionalCompletion(cause, false))
                        throw cause
                    } finally {
                        job.complete()
                    }
                }
                // On success the child job is completed and the step ends with Unit.
                job.complete()
                return UnitValue.INSTANCE
            }
            // wraps the sender in a scope and hands it to the send handler
            else -> {
                val sender = this.pending as RequestSender?
                val request = this.requestBuilder
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val handler = this.receiver as Lambda3?
                    val scope = SendScope(sender, (captured as ClientPluginInstance).context)
                    this.pending = null
                    this.requestBuilder = null
                    this.label = 1
                    // The handler's result, or COROUTINE_SUSPENDED, is this step's result. On
                    // resume, label 1 rethrows any failure or else returns the resumed value.
                    outcome = handler!!.invoke(scope, request, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
