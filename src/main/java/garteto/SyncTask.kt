package garteto
