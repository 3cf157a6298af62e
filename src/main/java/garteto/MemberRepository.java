package garteto;

/** The member (home) repository Koin hands to view models; callers use its implementation. */
public interface MemberRepository {}
