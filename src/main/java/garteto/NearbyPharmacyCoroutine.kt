/*
 * Hand-written state machines for two suspend bodies, each resumed through q, where label records
 * the suspension point and the fields repository, params and scope carry values across it. invoke
 * casts its arguments and asks m for a fresh instance that copies this one's constructor arguments
 * and takes the receiver as scope, then starts it. The first body awaits one event from u04.k and
 * hands it to u04.m or u04.n. The second body waits for a pointer down and follows that pointer
 * until it is lost, times out or moves too far. Only the last case leads on, notifying a node,
 * running G and calling a() on the pointer's remaining changes.
 */
package garteto

/**
 * Two coroutine bodies share this class; caseIndex selects which one runs.
 */
class NearbyPharmacyCoroutine : gq5, Function2<Any?, Any?, Any?> {
    val caseIndex: Int
    /**
     * In the second body, repository and params hold the down change and the chosen pass across
     * suspensions; they are not repository or parameters there.
     */
    var repository: Any? = null
    var params: Any? = null
    val source: Any?
    var label: Int = 0
    /**
     * Receiver set by m; the first body clears it before its final suspension because no later
     * state reads it.
     */
    var scope: Any? = null

    /**
     * First-body constructor, the only one that fills repository and params from arguments.
     */
    constructor(repository: r76, params: au, source: ql6, completion: Continuation<Any?>?) : super(2, completion) {
        caseIndex = 0
        this.repository = repository
        this.params = params
        this.source = source
    }

    /**
     * Second-body constructor: repository and params start null and are filled only as spill
     * slots.
     */
    constructor(source: we6, completion: Continuation<Any?>?) : super(2, completion) {
        this.caseIndex = 1
        this.source = source
    }

    /**
     * Builds a fresh instance through m and starts it with Unit; both branches do the same thing.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val scope = o as dh6
        val completion = o1 as Continuation<Any?>
        return if (caseIndex != 0)
            (m(scope, completion) as NearbyPharmacyCoroutine).q(Unit)
        else
            (m(scope, completion) as NearbyPharmacyCoroutine).q(Unit)
    }

    /**
     * The copy starts at label 0, so each invoke runs a body from its top, with the receiver
     * stored in scope.
     */
    override fun m(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
        return if (caseIndex != 0) {
            val coroutine = NearbyPharmacyCoroutine(source as we6, completion)
            coroutine.scope = value
            coroutine
        } else {
            val coroutine = NearbyPharmacyCoroutine(repository as r76, params as au, source as ql6, completion)
            coroutine.scope = value
            coroutine
        }
    }

    override fun q(result: Any?): Any? {
        if (caseIndex != 0) {
            return invokeSuspendSecond(result)
        } else {
            return invokeSuspendFirst(result)
        }
    }

    /**
     * Body run when caseIndex is 0.
     */
    private fun invokeSuspendFirst(result: Any?): Any? {
        val suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
        val scope: dh6
        val firstEvent: Any?
        if (this.label != 0) {
            if (this.label != 1) {
                // Labels 2 and 3 follow the last call of this body, so a resume there only
                // rethrows a failure and finishes with Unit.
                if (this.label != 2 && this.label != 3) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ResultKt.throwOnFailure(result)
                return Unit
            }
            scope = this.scope as dh6
            ResultKt.throwOnFailure(result)
            // Resuming at label 1 takes the awaited event from result instead of calling u04.k
            // again.
            firstEvent = result
        } else {
            ResultKt.throwOnFailure(result)
            scope = this.scope as dh6
            this.scope = scope
            this.label = 1
            firstEvent = u04.k(scope, this)
            if (firstEvent === suspended) {
                return suspended
            }
        }
        val event = firstEvent as b55
        // u04.m runs only when u04.N accepts the event, d shares a bit with 0x21, and no change
        // reports b(). If a change reports b() true, or d has no bit of 0x21, the body ends with
        // Unit, because the u04.n branch below needs N to be false.
        if (u04.N(event) && (event.d and 0x21) != 0) {
            val changes = event.a as List<*>
            val size = changes.size
            var i = 0
            while (true) {
                if (i >= size) {
                    val repository = this.repository as r76
                    val params = this.params as au
                    // scope is cleared before the last suspension; labels 2 and 3 never read it.
                    this.scope = null
                    this.label = 2
                    if (u04.m(scope, repository, params, event, this) === suspended) {
                        return suspended
                    }
                    return Unit
                }
                if ((changes[i] as h55).b()) {
                    break
                }
                i++
            }
        }
        // Only events rejected by u04.N reach u04.n together with source.
        if (!u04.N(event)) {
            val source = this.source as ql6
            this.scope = null
            this.label = 3
            if (u04.n(scope, source, event, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }

    /**
     * Body run for any other caseIndex; follows a single press through the node's pointer events.
     */
    private fun invokeSuspendSecond(result: Any?): Any? {
        val node = this.source as we6
        val suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
        lateinit var down: h55
        lateinit var scope: dh6
        lateinit var pass: c55
        var downEvent: Any? = null
        var moveEvent: Any? = null
        var releaseEvent: Any? = null
        // 0: the first down is ready, 1: an event on the chosen pass is ready, 2: a follow-up event is ready
        val stage: Int
        when (this.label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                scope = this.scope as dh6
                this.scope = scope
                this.label = 1
                // First suspension: the first down is awaited through xi6.b on the Initial pass.
                downEvent = xi6.b(scope, true, c55.Initial, this)
                if (downEvent === suspended) {
                    return suspended
                }
                stage = 0
            }
            1 -> {
                scope = this.scope as dh6
                ResultKt.throwOnFailure(result)
                downEvent = result
                stage = 0
            }
            2 -> {
                // Label 2 restores pass and down from the fields they were spilled into before
                // suspending.
                pass = this.params as c55
                down = this.repository as h55
                scope = this.scope as dh6
                ResultKt.throwOnFailure(result)
                moveEvent = result
                stage = 1
            }
            3 -> {
                // Label 3 needs only down, because pass was set to null before that suspension.
                down = this.repository as h55
                scope = this.scope as dh6
                ResultKt.throwOnFailure(result)
                releaseEvent = result
                stage = 2
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        if (stage == 0) {
            down = downEvent as h55
            val type = down.i
            val position = down.c
            // Only downs whose i is 3 or 4 are followed; any other type ends the body at once.
            if (type != 3 && type != 4) {
                return Unit
            }
            // position packs the x float in its high 32 bits and the y float in its low 32 bits,
            // and each is compared with the matching int half of scope.v.N. For example, x=40f and
            // y=120f against halves 100 and 100 put x inside but y outside, so inBounds is false.
            val xBits = (position shr 32).toInt()
            val inBounds = Float.fromBits(xBits) >= 0.0f &&
                Float.fromBits(xBits) < (scope.v.N shr 32).toInt() &&
                Float.fromBits((position and 0xffffffffL).toInt()) >= 0.0f &&
                Float.fromBits((position and 0xffffffffL).toInt()) < (0xffffffffL and scope.v.N).toInt()
            // With H unset, a down outside bounds is watched on Main; otherwise the Initial pass
            // is used.
            pass = if (!node.H && !inBounds) c55.Main else c55.Initial
            // down and pass are spilled into fields so label 2 can restore them after the await.
            this.scope = scope
            this.repository = down
            this.params = pass
            this.label = 2
            moveEvent = scope.c(pass, this)
            if (moveEvent === suspended) {
                return suspended
            }
        }

        // Resuming at label 3 skips tracking and goes straight to the release loop.
        if (stage != 2) {
            var pressed: h55? = null
            while (true) {
                val event = moveEvent as b55
                val changes = event.a as List<*>
                val size = changes.size
                var i = 0
                var match: h55? = null
                while (i < size) {
                    val change = changes[i] as h55
                    // A change matches when b() is false, its a equals down.a under xw2.v, and d
                    // is set; the first such change is taken.
                    if (!change.b() && xw2.v(change.a, down.a) && change.d) {
                        match = change
                        break
                    }
                    i++
                }
                pressed = match
                // Tracking gives up with nothing when no change matches, when event.c is 2, or
                // when b has advanced at least scope.g().c() from the down. For example, a down at
                // 100 with limit 500 stops at a change with b=600.
                if (pressed == null || pressed.b - down.b >= scope.g().c() || event.c == 2) {
                    pressed = null
                    break
                }
                // Moving farther than scope.g().e() from the down position ends the loop with
                // pressed kept. This is the only way on to the action below.
                if (zo4.c(zo4.e(pressed.c, down.c)) > scope.g().e()) {
                    break
                }
                // Otherwise the state is saved again and the next event on the same pass is
                // awaited.
                this.scope = scope
                this.repository = down
                this.params = pass
                this.label = 2
                moveEvent = scope.c(pass, this)
                if (moveEvent === suspended) {
                    return suspended
                }
            }
            if (pressed == null) {
                return Unit
            }
            // The ho2 search runs only when H is unset. It stops at the first ho2 found, calling
            // mh2.I when A0().a holds and tv7.f0 with 7 and bo2.s otherwise.
            if (!node.H) {
                val option = bo2.s
                var target: i94? = node.q
                var pending: xc4? = null
                // Searches this node and its delegates, then its children, for the first ho2 node
                while (true) {
                    if (target == null) {
                        // Reached when the walk from node.q and its delegates finds no ho2. The
                        // children are then walked with branches as a stack, seeded with node.q.v
                        // or, when that is null, through ee3.d.
                        if (!node.q.D) {
                            gb3.b("visitChildren called on an unattached node")
                        }
                        val branches = xc4(arrayOfNulls<i94>(16))
                        val self = node.q
                        val child = self.v
                        if (child == null) {
                            ee3.d(branches, self)
                        } else {
                            branches.b(child)
                        }
                        children@ while (true) {
                            var last = branches.s
                            if (last == 0) {
                                break
                            }
                            last--
                            val popped = branches.l(last) as i94
                            // A popped node whose t lacks 0x400 is not scanned; it goes back to
                            // ee3.d with branches to supply further entries.
                            if ((popped.t and 0x400) == 0) {
                                ee3.d(branches, popped)
                                continue
                            }
                            var current: i94? = popped
                            // Walks along v from the popped node to the first node whose s has
                            // 0x400. Only that node and its delegates are examined before the next
                            // branch is popped.
                            while (true) {
                                if (current == null) {
                                    continue@children
                                }
                                if ((current.s and 0x400) != 0) {
                                    var delegates: xc4? = null
                                    while (current != null) {
                                        if (current is ho2) {
                                            if (current.A0().a) {
                                                mh2.I(current)
                                                break@children
                                            }
                                            tv7.f0(current, 7, option)
                                            break@children
                                        }
                                        // Same delegate expansion as the one for target below,
                                        // with delegates as the stack.
                                        if ((current.s and 0x400) != 0 && current is sq1) {
                                            var delegate = current.F
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.s and 0x400) != 0) {
                                                    if (++count == 1) {
                                                        current = delegate
                                                    } else {
                                                        if (delegates == null) {
                                                            delegates = xc4(arrayOfNulls<i94>(16))
                                                        }
                                                        if (current != null) {
                                                            delegates.b(current)
                                                            current = null
                                                        }
                                                        delegates.b(delegate)
                                                    }
                                                }
                                                delegate = delegate.v
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        current = ee3.e(delegates)
                                    }
                                    continue@children
                                }
                                current = current.v
                            }
                        }
                        break
                    }
                    if (target is ho2) {
                        if (target.A0().a) {
                            mh2.I(target)
                            break
                        }
                        tv7.f0(target, 7, option)
                        break
                    }
                    // For a flagged sq1, the flagged delegates along F, then v, are counted. With
                    // exactly one, target moves to it and the loop repeats without the stack. With
                    // two or more, every flagged delegate is pushed onto pending.
                    if ((target.s and 0x400) != 0 && target is sq1) {
                        var delegate = target.F
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.s and 0x400) != 0) {
                                if (++count == 1) {
                                    target = delegate
                                } else {
                                    if (pending == null) {
                                        pending = xc4(arrayOfNulls<i94>(16))
                                    }
                                    if (target != null) {
                                        pending.b(target)
                                        target = null
                                    }
                                    pending.b(delegate)
                                }
                            }
                            delegate = delegate.v
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    // A node that is neither ho2 nor a single-delegate sq1 moves on to whatever
                    // ee3.e returns for pending, which may still be null here.
                    target = ee3.e(pending)
                }
            }
            // Runs after the search, or straight away when H is set. G is invoked and a() is
            // called on the matched change before the wait on Initial.
            node.G.invoke()
            pressed.a()
            this.scope = scope
            this.repository = down
            // params is cleared because the release stage never reads pass.
            this.params = null
            this.label = 3
            releaseEvent = scope.c(c55.Initial, this)
            if (releaseEvent === suspended) {
                return suspended
            }
        }

        // Calls a() on each matching change of the same pointer and awaits the next Initial event.
        // The body ends with Unit at the first event with no match.
        while (true) {
            val changes = (releaseEvent as b55).a as List<*>
            val size = changes.size
            var i = 0
            var match: h55? = null
            while (i < size) {
                val change = changes[i] as h55
                if (!change.b() && xw2.v(change.a, down.a) && change.d) {
                    match = change
                    break
                }
                i++
            }
            if (match == null) {
                break
            }
            match.a()
            this.scope = scope
            this.repository = down
            this.params = null
            this.label = 3
            releaseEvent = scope.c(c55.Initial, this)
            if (releaseEvent === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
